/*
 * Holds the bound views for a list screen layout. The constructor passes the binding component,
 * root and local field count to ViewDataBinding, and keeps only the refresh layout and the four
 * filter selectors as fields. The recycler view, filter row and loading layout arguments are
 * accepted but not stored.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.view.TaskChooseItemSelectorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Data binding base for a screen with a refresh layout and four filter selectors; the generated
 * subclass implements setHandler.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TaskChooseItemSelectorView filterLive1;
    @NonNull
    public final TaskChooseItemSelectorView filterLive2;
    @NonNull
    public final TaskChooseItemSelectorView filterLive3;
    @NonNull
    public final TaskChooseItemSelectorView filterLive4;

    /**
     * Bindable handler variable for the layout; nothing in this class assigns it.
     */
    @Bindable
    public HomeFragment.HomeAction homeAction;

    public ActivityBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout llFilter, LoadingLayout loadingLayout, SmartRefreshLayout refreshLayout, TaskChooseItemSelectorView filterLive1, TaskChooseItemSelectorView filterLive2, TaskChooseItemSelectorView filterLive3, TaskChooseItemSelectorView filterLive4) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.filterLive1 = filterLive1;
        this.filterLive2 = filterLive2;
        this.filterLive3 = filterLive3;
        this.filterLive4 = filterLive4;
    }

    /**
     * Implemented by the generated subclass to bind the handler; null is accepted.
     */
    public abstract void setHandler(@Nullable HomeFragment.HomeAction homeAction);
}

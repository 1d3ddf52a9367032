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
 * subclass implements setFilterSelector.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TaskChooseItemSelectorView selectorOne;
    @NonNull
    public final TaskChooseItemSelectorView selectorTwo;
    @NonNull
    public final TaskChooseItemSelectorView selectorThree;
    @NonNull
    public final TaskChooseItemSelectorView selectorFour;

    @Bindable
    public AuditTaskFragment.FilterSelector filterSelector;

    /**
     * The RecyclerView, LinearLayout and LoadingLayout are accepted here but not stored as fields.
     */
    public ActivityBinding(Object obj, View view, int i, RecyclerView recyclerView, LinearLayout linearLayout, LoadingLayout loadingLayout, SmartRefreshLayout smartRefreshLayout, TaskChooseItemSelectorView taskChooseItemSelectorView, TaskChooseItemSelectorView taskChooseItemSelectorView2, TaskChooseItemSelectorView taskChooseItemSelectorView3, TaskChooseItemSelectorView taskChooseItemSelectorView4) {
        super(obj, view, i);
        this.refreshLayout = smartRefreshLayout;
        this.selectorOne = taskChooseItemSelectorView;
        this.selectorTwo = taskChooseItemSelectorView2;
        this.selectorThree = taskChooseItemSelectorView3;
        this.selectorFour = taskChooseItemSelectorView4;
    }

    public abstract void setFilterSelector(@Nullable AuditTaskFragment.FilterSelector filterSelector);
}

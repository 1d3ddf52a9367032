/*
 * Holds the views of the order page that a subclass finds in the inflated tree, plus the Order
 * they show. The subclass passes the views in through the constructor and implements setOrder to
 * take the order.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.audit.bean.Order;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

/**
 * Binding base of fragment_au_order, the "my orders" page: title bar, the four tabs (rb1 and the
 * three whose captions come from the Order) and their pager (variable order, 14).
 */
public abstract class BaseOrderBinding extends ViewDataBinding {
    @NonNull
    public final IBXAuditLayout auditLayout;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton tab1;
    @NonNull
    public final RadioButton tab2;
    @NonNull
    public final RadioButton tab3;
    @NonNull
    public final RadioGroup tabLayout;
    @NonNull
    public final ViewPager vp;
    @Bindable
    public Order order;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of watched fields from it.
     * The views arrive already found, and each is stored as given.
     */
    public BaseOrderBinding(Object bindingComponent, View root, int localFieldCount, IBXAuditLayout auditLayout, RadioButton rb1, RadioButton tab1, RadioButton tab2, RadioButton tab3, RadioGroup tabLayout, ViewPager vp) {
        super(bindingComponent, root, localFieldCount);
        this.auditLayout = auditLayout;
        this.rb1 = rb1;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tabLayout = tabLayout;
        this.vp = vp;
    }

    public abstract void setOrder(@Nullable Order order);
}

package com.bytedance.bdtracker;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.audit.bean.OrderOrSort;

/**
 * Binding base of item_order_type_or_sort: one row of the order-type or sort list (variable
 * orderOrSort).
 */
public abstract class OrderOrSortBaseBinding extends ViewDataBinding {
    @Bindable
    public OrderOrSort mSort;

    public OrderOrSortBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSort(@Nullable OrderOrSort sort);
}

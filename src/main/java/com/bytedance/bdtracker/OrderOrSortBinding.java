/*
 * Data binding for a layout whose root OrderOrSortTextView shows the name of the bound
 * OrderOrSort. setSort and invalidateAll mark bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and writes the text.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.audit.bean.OrderOrSort;
import com.valrinix.iplay.box.audit.views.OrderOrSortTextView;

public class OrderOrSortBinding extends OrderOrSortBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final OrderOrSortTextView mboundView0;
    /**
     * Bit 1 means the sort changed and bit 2 means everything is invalid; executeBindings acts
     * when either bit is set (mask 3).
     */
    public long mDirtyFlags;

    public OrderOrSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public OrderOrSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (OrderOrSortTextView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setSort(@Nullable OrderOrSort sort) {
        this.mSort = sort;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setSort that arrives during
        // the pass marks a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String sortName = null;
        OrderOrSort sort = this.mSort;
        long flagDirty = dirtyFlags & 3L;
        if (flagDirty != 0L) {
            if (sort != null) {
                // A null sort leaves sortName null, so the view gets null text. Example: after
                // setSort(s) the flags are 1, 1 & 3 is nonzero, and the text becomes s.getName().
                sortName = sort.getName();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, sortName);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the same variable id that setSort passes to notifyPropertyChanged; any other id is
        // rejected with false.
        if (15 == variableId) {
            this.setSort((OrderOrSort) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}

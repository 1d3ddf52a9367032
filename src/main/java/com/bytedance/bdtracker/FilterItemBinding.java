/*
 * Data binding for a root LinearLayout, a name TextView and a RecyclerView, following
 * ViewDataBinding's dirty-flag protocol. setCustomItem sets bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then writes
 * the item's name when either bit is set. Nothing here fills the RecyclerView.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.AuditCustomFilter;

/**
 * Binding of item_custom_filter: one group of the price popup, its name over the grid of its
 * options (variable customItem, 5).
 */
public class FilterItemBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the RecyclerView is mapped by id. Slot 2 follows the two tagged views, which take
        // slots 0 and 1 of the bindings array.
        sViewsWithIds.put(R.id.rvSubFilter, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final RecyclerView rvSubFilter;
    @Bindable
    public AuditCustomFilter mCustomItem;
    /**
     * The flags start at -1, so every bit reads dirty until the constructor's invalidateAll sets
     * them to 2.
     */
    public long mDirtyFlags = -1L;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.rvSubFilter = (RecyclerView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCustomItem(@Nullable AuditCustomFilter customItem) {
        this.mCustomItem = customItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the id of customItem in this binding; any other id is declined with false.
        if (5 == variableId) {
            setCustomItem((AuditCustomFilter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers the item bit (1) and the invalidateAll bit (2). A null item clears the
        // text.
        if ((dirtyFlags & 3L) != 0L) {
            AuditCustomFilter item = this.mCustomItem;
            TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getName());
        }
    }
}

/*
 * Binds one AuditFilterSubItem to a single root GameNameTextView and sets its name as the text.
 * setAuditSubItem sets dirty bit 1 and invalidateAll sets bit 2. executeBindings clears the flags
 * and rewrites the text when either bit is set. With no item, null text is passed.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.audit.bean.AuditFilterSubItem;
import com.valrinix.iplay.box.audit.views.GameNameTextView;

/**
 * Binding of item_sub_game_name, a row of the server list of the game popup: one server, shown by name (variable auditSubItem, 3).
 */
public class RightFilterItemBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final GameNameTextView mboundView0;
    @Bindable
    public AuditFilterSubItem mAuditSubItem;
    public long mDirtyFlags = -1L;

    public RightFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the one bound view (count 1) into the array that the other
        // constructor reads at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RightFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (GameNameTextView) bindings[0];
        // Clears the view's tag once the view has been mapped into the field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text is written even before any item is set.
        invalidateAll();
    }

    public void setAuditSubItem(@Nullable AuditFilterSubItem auditSubItem) {
        this.mAuditSubItem = auditSubItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the id of auditSubItem; any other id returns false to tell the caller this binding
        // has no such variable.
        if (3 == variableId) {
            setAuditSubItem((AuditFilterSubItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending bit 1 is dropped. Bit 2 alone still
            // passes the mask 3 check, so the item is rebound anyway.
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
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the same lock the setters use. A set that
            // arrives during binding therefore marks work for the next pass and is not lost.
            this.mDirtyFlags = 0L;
        }
        // Example: invalidateAll gives 2, and a later setAuditSubItem makes it 3; both pass 3 &
        // mask != 0.
        if ((dirtyFlags & 3L) != 0L) {
            AuditFilterSubItem item = this.mAuditSubItem;
            TextViewBindingAdapter.setText(this.mboundView0, item == null ? null : item.getName());
        }
    }
}

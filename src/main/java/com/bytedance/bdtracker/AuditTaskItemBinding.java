/*
 * Binds one AuditTask to the eight views of a task row. The task arrives through setTask or
 * setVariable(9), which mark the dirty bit and ask for a rebind. executeBindings later takes and
 * clears the flags under the object lock, then copies the task's texts into the seven TextViews.
 * invalidateAll runs at the end of construction and forces the first pass, so the row is filled
 * even before any task is set.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.audit.bean.AuditTask;

/**
 * Binding of item_audit_task: a row of the task list showing one AuditTask (variable homeTask, 9).
 */
public class AuditTaskItemBinding extends ViewDataBinding {
    /**
     * Both null: the layout has no included layouts and no views that are mapped by id only.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvPublisher;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvMargin;
    @NonNull
    public final TextView tvTimeLimit;
    @NonNull
    public final TextView tvOrderRequirement;
    @Bindable
    public AuditTask mHomeTask;
    /** Bit 1: a new task; bit 2: everything (after invalidateAll). */
    public long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for the 8 views. The array order (root first, then the seven texts) is what
     * the other constructor reads by index.
     */
    public AuditTaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 local observable fields to ViewDataBinding, so no field of the task is watched for
     * changes.
     */
    public AuditTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.tvOrderId = (TextView) bindings[1];
        this.tvPublisher = (TextView) bindings[2];
        this.tvGameName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvMargin = (TextView) bindings[5];
        this.tvTimeLimit = (TextView) bindings[6];
        this.tvOrderRequirement = (TextView) bindings[7];
        // Clearing the tags the layout put on the views leaves them free for other tags. The root
        // instead gets the binding's own tag, so the binding can be found from it.
        this.rootLayout.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPublisher.setTag(null);
        this.tvGameName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvMargin.setTag(null);
        this.tvTimeLimit.setTag(null);
        this.tvOrderRequirement.setTag(null);
        setRootTag(root);
        // Sets the full dirty bit, so the first executeBindings fills the row even when no task
        // has been given.
        invalidateAll();
    }

    public void setTask(@Nullable AuditTask task) {
        this.mHomeTask = task;
        // The flag is written under the same lock that executeBindings reads and clears it with,
        // so a change made while a pass runs is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Id 9 is the homeTask variable. requestRebind schedules executeBindings rather than
        // running it here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false, telling the caller that this layout has no such
        // variable.
        if (9 == variableId) {
            setTask((AuditTask) variable);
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

    /**
     * Always false: with 0 watched fields, no field change can dirty the row.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers bit 1 (a new task) and bit 2 (invalidateAll). When neither is set, for
        // example because an earlier pass already cleared the flags, the views keep their text.
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        // The task is read once, so all seven texts come from the same task; a null task blanks
        // every view.
        AuditTask task = this.mHomeTask;
        TextViewBindingAdapter.setText(this.tvOrderId, task == null ? null : task.orderId());
        TextViewBindingAdapter.setText(this.tvPublisher, task == null ? null : task.publisher());
        TextViewBindingAdapter.setText(this.tvGameName, task == null ? null : task.tag());
        TextViewBindingAdapter.setText(this.tvPrice, task == null ? null : task.priceHomeList());
        TextViewBindingAdapter.setText(this.tvMargin, task == null ? null : task.marginText());
        TextViewBindingAdapter.setText(this.tvTimeLimit, task == null ? null : task.timeLimit());
        TextViewBindingAdapter.setText(this.tvOrderRequirement, task == null ? null : task.requirementText());
    }
}

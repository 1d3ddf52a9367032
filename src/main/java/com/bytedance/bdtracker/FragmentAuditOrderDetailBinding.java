/*
 * Shows one AuditTask on the detail page, one text per display method of the task. setDetail, also
 * reached through setVariable with id 6, stores the task, marks bit 1 and requests a rebind, while
 * invalidateAll sets bit 2 for the first fill. executeBindings takes and clears the flags under
 * the lock and, when either bit is set, rewrites all eight texts. Nothing watches the task, so a
 * task changed in place shows only after setDetail is called again.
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
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

/**
 * Binding of fragment_audit_order_detail, the task detail page: the fields of one AuditTask
 * (variable detail, 6), shown with the task's display methods.
 */
public class FragmentAuditOrderDetailBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final IBXAuditLayout auditLayout;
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
    public final TextView tvOrderRequirementDetail;
    @NonNull
    public final TextView tvPublishTime;
    @Bindable
    public AuditTask mDetail;
    public long mDirtyFlags = -1L;

    public FragmentAuditOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 is the page layout, and 1 to 8 are the texts in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentAuditOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.auditLayout = (IBXAuditLayout) bindings[0];
        this.tvOrderId = (TextView) bindings[1];
        this.tvPublisher = (TextView) bindings[2];
        this.tvGameName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvMargin = (TextView) bindings[5];
        this.tvTimeLimit = (TextView) bindings[6];
        this.tvOrderRequirementDetail = (TextView) bindings[7];
        this.tvPublishTime = (TextView) bindings[8];
        this.auditLayout.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPublisher.setTag(null);
        this.tvGameName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvMargin.setTag(null);
        this.tvTimeLimit.setTag(null);
        this.tvOrderRequirementDetail.setTag(null);
        this.tvPublishTime.setTag(null);
        setRootTag(root);
        // The initial -1 becomes 2, which still passes the 3 mask on the first pass.
        invalidateAll();
    }

    public void setDetail(@Nullable AuditTask detail) {
        this.mDetail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setDetail((AuditTask) variable);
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setDetail racing the pass leaves bit
            // 1 for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers both bits, so with no dirty bit the views are not touched.
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        AuditTask task = this.mDetail;
        // A null task sets every text to null, which empties the views instead of leaving the
        // previous task's values.
        TextViewBindingAdapter.setText(this.tvOrderId, task == null ? null : task.orderId());
        TextViewBindingAdapter.setText(this.tvPublisher, task == null ? null : task.publisher());
        // The game name view is filled from tag().
        TextViewBindingAdapter.setText(this.tvGameName, task == null ? null : task.tag());
        TextViewBindingAdapter.setText(this.tvPrice, task == null ? null : task.priceHomeList());
        TextViewBindingAdapter.setText(this.tvMargin, task == null ? null : task.marginText());
        TextViewBindingAdapter.setText(this.tvTimeLimit, task == null ? null : task.timeLimit());
        TextViewBindingAdapter.setText(this.tvOrderRequirementDetail, task == null ? null : task.requirementText());
        TextViewBindingAdapter.setText(this.tvPublishTime, task == null ? null : task.cTime());
    }
}

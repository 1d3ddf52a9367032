/*
 * Fills the withdraw / recharge form from one Money. setMoney, also reached through setVariable
 * with id 13, stores the value in the inherited mMoney and marks bit 1, while invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock and pushes every Money value
 * into the views in one go. Some of those views are fields of OrderBinding (layout, input,
 * titleView, subtitleView) and the rest are held here.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.Money;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

/**
 * Binding of fragment_audit_money, the withdraw / recharge form (variable moneyModel, 13): the
 * Money's title, label, hint, balance line, right-hand text and notice visibility, and button text.
 */
public class FragmentAuditMoneyBinding extends OrderBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // llContent carries no binding tag; it is found by id into slot 7, handed to OrderBinding
        // and left out of the tag clearing below.
        sViewsWithIds.put(R.id.llContent, 7);
    }
    @NonNull
    public final TextView extraTextView;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    public long mDirtyFlags = -1L;

    public FragmentAuditMoneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentAuditMoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so only setMoney and invalidateAll start a pass.
        super(bindingComponent, root, 0, (EditText) bindings[1], (IBXAuditLayout) bindings[0], (LinearLayout) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.extraTextView = (TextView) bindings[3];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.layout.setTag(null);
        this.input.setTag(null);
        this.titleView.setTag(null);
        this.extraTextView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The -1 becomes 2, which passes the 3 mask, so the first pass fills the form once a Money
        // is present.
        invalidateAll();
    }

    @Override
    public void setMoney(@Nullable Money money) {
        this.mMoney = money;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setMoney((Money) variable);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Money money = this.mMoney;
        // With no Money the flags are still cleared, and the views keep whatever they last showed.
        if ((dirtyFlags & 3L) == 0L || money == null) {
            return;
        }
        // The same getBtnText value becomes both the layout's title and the button text in
        // mboundView5.
        this.layout.setTitle(money.getBtnText());
        TextViewBindingAdapter.setText(this.titleView, money.getTextWord());
        this.input.setHint(money.getHint());
        TextViewBindingAdapter.setText(this.extraTextView, money.getTheEtBottomLeftText());
        // These two getters are passed straight to setVisibility, so they are read as View
        // visibility constants.
        this.subtitleView.setVisibility(money.getEtBottomRightTextVisible());
        TextViewBindingAdapter.setText(this.mboundView5, money.getBtnText());
        this.mboundView6.setVisibility(money.getNoticeVisible());
    }
}

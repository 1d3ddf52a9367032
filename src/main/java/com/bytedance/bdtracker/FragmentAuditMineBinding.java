/*
 * Keeps the mine tab's views in step with one UserInfoData. setUserInfo, also reached through
 * setVariable, stores the user, moves the change callback onto it and marks bit 1. The callback
 * marks bit 2, and invalidateAll sets bit 4. Each path requests a rebind. The later
 * executeBindings pass takes and clears the flags under the lock, rewrites name and id only for
 * bits 1 or 4, and rewrites the balance text for any bit.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.bean.UserInfoData;

/**
 * Binding of fragment_audit_mine, the "mine" tab (variable userInfo, 18): the user's name (WeChat
 * name, else phone), id and balance text (moneyMineText, which follows checkmoney), and the
 * withdraw / recharge views.
 */
public class FragmentAuditMineBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvWithdraw, 4);
        sViewsWithIds.put(R.id.tvRecharge, 5);
    }
    @NonNull
    public final View mboundView0;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvUserID;
    @NonNull
    public final TextView tvAvailableAmt;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    public final TextView tvRecharge;
    @Bindable
    public UserInfoData mUserInfo;
    /** Bit 1 a new user, bit 2 a change of the user's balance, bit 4 everything. */
    public long mDirtyFlags = -1L;
    /**
     * Only bit 2 is set here, so a balance change rewrites tvAvailableAmt and leaves the name and
     * id alone.
     */
    public final Observable.OnPropertyChangedCallback userChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // 0 all, 4 checkmoney, 12 moneyMineText
            if (propertyId == 0 || propertyId == 4 || propertyId == 12) {
                // This takes the same monitor that executeBindings and hasPendingBindings use, so
                // a flag set while a pass reads and clears mDirtyFlags is not lost.
                synchronized (FragmentAuditMineBinding.this) {
                    mDirtyFlags |= 2L;
                }
                requestRebind();
            }
        }
    };

    public FragmentAuditMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentAuditMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (View) bindings[0];
        this.tvNickName = (TextView) bindings[1];
        this.tvUserID = (TextView) bindings[2];
        this.tvAvailableAmt = (TextView) bindings[3];
        this.tvWithdraw = (TextView) bindings[4];
        this.tvRecharge = (TextView) bindings[5];
        this.mboundView0.setTag(null);
        this.tvNickName.setTag(null);
        this.tvUserID.setTag(null);
        this.tvAvailableAmt.setTag(null);
        setRootTag(root);
        // The initial -1 becomes 4, which passes both masks, so the first pass fills all three
        // texts, with null while no user is set.
        invalidateAll();
    }

    public void setUserInfo(@Nullable UserInfoData userInfo) {
        // The previous user is detached first; otherwise its later changes would still mark this
        // binding dirty.
        if (this.mUserInfo != null) {
            this.mUserInfo.removeOnPropertyChangedCallback(this.userChanged);
        }
        this.mUserInfo = userInfo;
        if (userInfo != null) {
            userInfo.addOnPropertyChangedCallback(this.userChanged);
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setUserInfo((UserInfoData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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
            // Flags are copied and cleared together, so a change arriving during the pass sets
            // fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserInfoData user = this.mUserInfo;
        if ((dirtyFlags & 5L) != 0L) {
            // A null or empty WeChat name falls back to the phone, and a null user clears both
            // views.
            String name = user == null ? null : (TextUtils.isEmpty(user.getWechaname()) ? user.getPhone() : user.getWechaname());
            TextViewBindingAdapter.setText(this.tvNickName, name);
            // A user_id of 42 shows "ID: 42".
            TextViewBindingAdapter.setText(this.tvUserID, user == null ? null : "ID: " + user.getUser_id());
        }
        // Mask 7 includes bit 2, so the balance text is the one view the change callback
        // refreshes.
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAvailableAmt, user == null ? null : user.getMoneyMineText());
        }
    }
}

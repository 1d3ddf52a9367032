/*
 * Holds the views of the payment-password form and the validator that handles its input. A
 * subclass passes eleven views to the constructor and implements setHandler. The close view is the
 * only one not passed in; it is looked up by its id in the root.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.R;

/**
 * Binding base of fragment_audit_pwd_set, the payment-password form: phone, SMS code (with its
 * get-code view tvYZM), password and its confirmation, submit, and the close view btnClose
 * (variable pwdSetAction, 17: the form's handler).
 */
public abstract class BaseOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final EditText etGamePwd;
    @NonNull
    public final EditText etPhoneNo;
    @NonNull
    public final EditText etPwdConfirm;
    @NonNull
    public final EditText etYZM;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvYZM;
    @NonNull
    public final View btnClose;
    @Bindable
    public PasswordSetFragment.PasswordFormValidator handler;

    /**
     * Fields are assigned in parameter order. btnClose is not among the parameters and is found
     * separately at the end.
     */
    public BaseOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etGamePwd, EditText etPhoneNo, EditText etPwdConfirm, EditText etYZM, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tvNotice, TextView tvSubmit, TextView tvYZM) {
        super(bindingComponent, root, localFieldCount);
        this.etGamePwd = etGamePwd;
        this.etPhoneNo = etPhoneNo;
        this.etPwdConfirm = etPwdConfirm;
        this.etYZM = etYZM;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvNotice = tvNotice;
        this.tvSubmit = tvSubmit;
        this.tvYZM = tvYZM;
        // findViewById searches root and its descendants, and gives null when none of them has the
        // id btnClose.
        this.btnClose = root.findViewById(R.id.btnClose);
    }

    /**
     * The only setter of the handler offered here; the subclass defines how a new handler reaches
     * the views.
     */
    public abstract void setHandler(@Nullable PasswordSetFragment.PasswordFormValidator handler);
}

/*
 * Shows the money form and picks withdraw or recharge from its "type" argument.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.Money;

/**
 * The money form (IBXFragActivity "frag" 4 and 5): "type" 0 withdraw, any other recharge.
 */
public final class MoneyFragment extends BaseFragment {
    public FragmentAuditMoneyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audit_money, container, false);
        Bundle arguments = getArguments();
        // With no arguments, or no "type" among them, the type is 0 and the form opens as
        // withdraw. The Money is set once here, when the view is created.
        this.binding.setMoney(new Money(arguments == null ? 0 : arguments.getInt("type", 0)));
        return this.binding.getRoot();
    }
}

/*
 * Inflates the order detail layout and hands it the AuditTask from the "bean" argument. With no
 * arguments, null is bound.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.AuditTask;

/**
 * The task detail page (IBXFragActivity "frag" 11): the AuditTask a list row passes as "bean".
 */
public final class TaskDetailFragment extends BaseFragment {
    /**
     * Kept as a field after onCreateView, so the page's views can be reached through it later.
     */
    public FragmentAuditOrderDetailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audit_order_detail, container, false);
        Bundle arguments = getArguments();
        // getSerializable returns null for a missing key, so a missing bean also binds null. A
        // value of another type would fail the cast.
        this.binding.setDetail(arguments == null ? null : (AuditTask) arguments.getSerializable("bean"));
        return this.binding.getRoot();
    }
}

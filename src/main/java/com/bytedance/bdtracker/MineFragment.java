package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.bean.UserInfo;

/**
 * The "mine" tab: the logged-in user and their balance; withdraw and recharge open the money
 * form (IBX pages 4 and 5, "type" 0 and 1).
 */
public final class MineFragment extends BaseFragment {
    public FragmentAuditMineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audit_mine, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MineFragment.this.openMoney(4, 0);
            }
        });
        this.binding.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MineFragment.this.openMoney(5, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again each time the tab shows, so a login or a balance change since is seen.
        UserInfo userInfo = BaseApplication.Companion.loadUserInfo();
        this.binding.setUserInfo(userInfo == null ? null : userInfo.getData());
    }

    public final void openMoney(int frag, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        IBXFragActivity.launcher.start(getActivity(), frag, args);
    }
}

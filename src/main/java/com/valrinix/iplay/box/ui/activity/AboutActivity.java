package com.valrinix.iplay.box.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.AgreementLauncher;
import com.bytedance.bdtracker.GlobalConfig;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427360);
        initView();
    }

    /**
     * Must run after setContentView, or findViewById returns null and setting the listener throws.
     */
    public final void initView() {
        findViewById(2131230823).setOnClickListener(this);
        findViewById(2131230822).setOnClickListener(this);
        findViewById(2131230821).setOnClickListener(this);
        ((TextView) findViewById(2131231369)).setText(String.format("V%s", "1.0.0"));
        ((TextView) findViewById(2131231337)).setText(GlobalConfig.debug ? getString(2131623969) : getString(2131623968));

    }

    @Override
    public void onClick(View v) {
        // Only these two ids lead anywhere; every other registered view falls to default and does
        // nothing.
        switch (v.getId()) {
            case 2131230823:
                getActivity();
                AgreementLauncher.openServiceAgreement(AboutActivity.this);
                break;
            case 2131230822:
                getActivity();
                AgreementLauncher.openPrivacyPolicy(AboutActivity.this);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows an about screen whose version label is formatted from a string literal and whose slogan is
 * picked by GlobalConfig.debug. Taps on the service-agreement and privacy rows go to
 * AgreementLauncher, which opens the matching page with this activity as context.
 */
package com.valrinix.iplay.box.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrinix.iplay.box.R;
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
        setContentView(R.layout.activity_about);
        initView();
    }

    /**
     * Must run after setContentView in onCreate, because every findViewById here looks up views in
     * activity_about and would return null before the layout is set.
     */
    public final void initView() {
        findViewById(R.id.app_service).setOnClickListener(this);
        findViewById(R.id.app_privacy).setOnClickListener(this);
        findViewById(R.id.appContentRule).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvVersion)).setText(String.format("V%s", "1.0.0"));
        ((TextView) findViewById(R.id.tvMessage)).setText(GlobalConfig.debug ? getString(R.string.app_slogan_audit) : getString(R.string.app_slogan));

    }

    @Override
    public void onClick(View v) {
        // Only app_service and app_privacy lead anywhere; any other id reaches default and returns
        // without action.
        switch (v.getId()) {
            case R.id.app_service:
                getActivity();
                AgreementLauncher.openServiceAgreement(AboutActivity.this);
                break;
            case R.id.app_privacy:
                getActivity();
                AgreementLauncher.openPrivacyPolicy(AboutActivity.this);
                break;
            default:
                break;
        }
    }
}

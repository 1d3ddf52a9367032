/*
 * Login-choice screen. On create it asks for the phone and network permissions (below API 29
 * only), then wires phone login, WeChat login and the two agreement links. Phone login starts
 * LoginActivity for a result, and a 3004 reply completes the login. WeChat login completes when an
 * EB_KEY_WX_LOGIN_SUCCESS MessageEvent arrives on the bus, which this activity only receives
 * between onStart and onStop. Both routes end in onLoginSuccess, which tells LoginHook and then
 * opens the main screen through ScreenRouter. After the first layout pass, showPrivacyIfNeeded
 * decides whether the privacy dialog opens.
 */
package com.valrinix.iplay.box.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrinix.iplay.box.bean.eventbusmsg.MessageEvent;
import com.bytedance.bdtracker.AgreementLauncher;
import com.bytedance.bdtracker.LoginHook;
import com.bytedance.bdtracker.EventBusHelper;
import com.bytedance.bdtracker.BaseActivity;
import com.qw.soul.permission.SoulPermission;
import com.bytedance.bdtracker.AppUtils;
import com.bytedance.bdtracker.SpUtils;
import com.bytedance.bdtracker.PrivacyDialog;
import com.bytedance.bdtracker.ScreenRouter;
import com.bytedance.bdtracker.ToastUtils;
import com.bytedance.bdtracker.WeChatHelper;
import com.valrinix.iplay.box.R;
import com.qw.soul.permission.bean.Permissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPhoneStatePermission();
        setContentView(R.layout.activity_login_choose);
        initView();
    }

    /**
     * AppUtils.isFastClick is consulted first, so a tap it reports as a rapid repeat returns
     * early; this keeps a double tap from starting LoginActivity twice.
     */
    public View.OnClickListener clickListener = v -> {
        if (AppUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.llPhone:
                getActivity();
                // onActivityResult matches this request code 3004 together with result code 3004,
                // the value LoginActivity sets after the verify screen returns 1 for a login.
                startActivityForResult(new Intent(ChooseLoginActivity.this, LoginActivity.class), 3004);
                break;
            case R.id.text_fuwuxiyi:
                getActivity();
                AgreementLauncher.openServiceAgreement(ChooseLoginActivity.this);
                break;
            case R.id.text_yinsitiaokuan:
                getActivity();
                AgreementLauncher.openPrivacyPolicy(ChooseLoginActivity.this);
                break;
            case R.id.llWx:
                // No login result is handled in this branch. The screen instead waits for the
                // EB_KEY_WX_LOGIN_SUCCESS event in handleMsg, and without WeChat installed it only
                // shows a toast.
                if (WeChatHelper.isWeChatInstalled(ChooseLoginActivity.this)) {
                    WeChatHelper.sendLoginRequest();
                } else {
                    ToastUtils.show(ChooseLoginActivity.this, getResources().getString(R.string.not_installed_wechat));
                }
                break;
        }
    };

    /**
     * 初始化view
     */
    public final void initView() {
        findViewById(R.id.text_fuwuxiyi).setOnClickListener(clickListener);
        findViewById(R.id.text_yinsitiaokuan).setOnClickListener(clickListener);
        findViewById(R.id.llPhone).setOnClickListener(clickListener);
        findViewById(R.id.llWx).setOnClickListener(clickListener);
        TextView tvSlogan = findViewById(R.id.tvSlogan);
        tvSlogan.setText(getString(R.string.app_slogan_audit));
        // Posting to a view's queue defers the privacy check until after the view is attached, so
        // the dialog is built once the layout is on screen rather than during onCreate.
        findViewById(R.id.text_fuwuxiyi).post(this::showPrivacyIfNeeded);
    }

    /**
     * Shared by the phone-result path and the WeChat event. LoginHook is notified before
     * ScreenRouter.openMain runs, so the hook sees the login before the main screen starts.
     */
    public final void onLoginSuccess() {
        LoginHook.INSTANCE.onLoginSuccess();
        getActivity();
        if (!ScreenRouter.openMain(ChooseLoginActivity.this)) {
            return;
        }
    }

    public final void requestPhoneStatePermission() {
        // Below Q (API 29) the three permissions are requested in one batch; on Q and later
        // nothing is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE"));
        }
    }

    public final void showPrivacyIfNeeded() {
        // The flag is written only when privacyListener.onAccept runs, so until then the dialog reappears
        // on every launch.
        if (!SpUtils.getBoolean("SP_KEY_PRIVACY_DIALOG_SHOWED")) {
            getActivity();
            // 显示隐私政策弹框
            PrivacyDialog.getInstance(ChooseLoginActivity.this).show(privacyListener);
        }
    }

    /**
     * Reached from privacyListener.onReject when the user declines the policy dialog.
     */
    public final void showPrivacyDialog() {
        getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("");
        builder.setMessage("您需要同意本隐私权政策才能继续使用" +
                getString(R.string.app_name) +
                "\n" +
                "若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。");
        builder.setPositiveButton("查看协议", (dialog, which) -> {
            getActivity();

            PrivacyDialog.getInstance(ChooseLoginActivity.this).show(privacyListener);

        });
        // Kills this app's own process by its pid instead of finishing the activity, so nothing
        // further runs after the user declines again.
        builder.setNegativeButton("仍不同意", (dialog, which) -> {
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);

        });
        builder.show();
    }


    /**
     * onAccept() records acceptance; onReject() shows the warning dialog, whose positive button reopens the
     * policy with this same listener. Declining therefore loops until the user accepts or the
     * process is killed.
     */
    public PrivacyDialog.ClauseListener privacyListener = new PrivacyDialog.ClauseListener() {
        @Override
        public void onAccept() {
            SpUtils.putBoolean("SP_KEY_PRIVACY_DIALOG_SHOWED", true);
        }

        @Override
        public void onReject() {
            showPrivacyDialog();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(MessageEvent messageEvent) {
        // Any other what key is ignored. ThreadMode.MAIN delivers the event on the UI thread,
        // where onLoginSuccess can start the next activity.
        if ("EB_KEY_WX_LOGIN_SUCCESS".equals(messageEvent.what)) {
            onLoginSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that matches neither pair of request and result codes is ignored and the screen
        // stays open.
        if (requestCode == 3002 && resultCode == 3003) {
            LoginHook.INSTANCE.onLoginSuccess();
            getActivity();
            if (!ScreenRouter.openMain(ChooseLoginActivity.this)) {
                return;
            }
        } else if (requestCode == 3004 && resultCode == 3004) {
            onLoginSuccess();
        }
    }

    @Override
    public void onStart() {
        // EventBusHelper.register runs before super.onStart and EventBusHelper.unregister before super.onStop. Keep the pair balanced.
        EventBusHelper.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
        super.onStop();
    }
}

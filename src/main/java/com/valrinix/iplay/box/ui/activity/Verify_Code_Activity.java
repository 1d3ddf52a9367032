/*
 * Verification-code screen, opened from LoginActivity with the phone and bind_phone extras. A
 * ResendCountDownTimer locks the resend text for 60 seconds from initView and again after each
 * resend tap, and onDestroy cancels the most recent one. When the code field reports a complete
 * entry, the code with spaces removed goes to requestLogin, or to onVerifyCodeEntered when
 * binding. A successful login stores the user, brings AuditMainActivity to the front, returns
 * result 1 to the caller and finishes.
 */
package com.valrinix.iplay.box.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.bean.UserInfo;
import com.valrinix.iplay.box.view.VerificationAction;
import com.valrinix.iplay.box.view.VerificationCodeEditText;
import com.bytedance.bdtracker.ApiService;
import com.bytedance.bdtracker.ApiClient;
import com.bytedance.bdtracker.BaseCallback;
import com.bytedance.bdtracker.UserStore;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.ScreenRouter;
import com.bytedance.bdtracker.ToastUtils;
import com.valrinix.iplay.box.R;

public class Verify_Code_Activity extends BaseActivity {

    public TextView resendButton;
    public VerificationCodeEditText codeInput;
    public String phone;
    public boolean bindPhone;
    /**
     * Set to 60000 just before each timer is built; a timer reads it only when it is constructed.
     */
    public long countdownMillis;

    /**
     * Holds the most recently started timer so that onDestroy can cancel it.
     */
    public ResendCountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // phone stays null when the extra is absent, and both the header text and the requests use
        // this field.
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
        bindPhone = getIntent().getBooleanExtra("bind_phone", false);
        initView();
    }


    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    public static class ResendCountDownTimer extends CountDownTimer {

        public TextView textView;

        public ResendCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Making the view unclickable during the countdown keeps resendClickListener from
            // firing until onFinish.
            textView.setClickable(false);
            // Integer division truncates the seconds, so for example 59400 ms remaining shows as
            // 59s.
            textView.setText(String.format("重新发送(%ds)", millisUntilFinished / 1000));
            //设置按钮为灰色，这时是不能点击的
            textView.setTextColor(Color.rgb(178, 178, 178));
        }

        @Override
        public void onFinish() {
            // Clickability comes back only here, when the full countdown has run out.
            textView.setClickable(true);
            textView.setTextColor(Color.parseColor("#63D2F0"));
            textView.setText("重新发送");
        }
    }

    public View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The timer restarts before the SMS request is sent, so the resend text is locked even
            // if the send fails.
            if (v.getId() == R.id.textTimer) {
                ToastUtils.show(Verify_Code_Activity.this, getResources().getString(R.string.verify_code_resent));
                //设置倒数60s
                countdownMillis = 60000;
                (countDownTimer = new ResendCountDownTimer(resendButton, countdownMillis, 1000)).start();
                sendVerifyCode(phone);
            }
        }
    };

    public VerificationAction.OnVerificationCodeChangedListener codeChangedListener = new VerificationAction.OnVerificationCodeChangedListener() {
        @Override
        public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onInputCompleted(CharSequence s) {
            LogUtils.debug("onInputCompleted:", "onInputCompleted");
            // Spaces are removed before use, so for example "12 34" becomes "1234".
            String code = codeInput.getText().toString().replace(" ", "");
            if (bindPhone) {
                onVerifyCodeEntered(phone, code);
            } else {
                requestLogin(phone, code);
            }
        }
    };

    public final void initView() {
        resendButton = findViewById(R.id.textTimer);
        codeInput = findViewById(R.id.mCodeEditText);
        TextView phoneTextView = findViewById(R.id.phonenum);
        phoneTextView.setText(Html.fromHtml(String.format("已发送至<font color='#333333'>%s</font>", phone)));
        resendButton.setOnClickListener(resendClickListener);
        codeInput.setOnVerificationCodeChangedListener(codeChangedListener);
        codeInput.setImeOptions(8);
        // 设置限制倒计时
        countdownMillis = 60000;
        countDownTimer = new ResendCountDownTimer(resendButton, countdownMillis, 1000);
        countDownTimer.start();
    }


    public final void onVerifyCodeEntered(String phone, String code) {
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService("input_method");
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void enterMainApp() {
        ToastUtils.show("欢迎开启" + getString(R.string.app_name));
        hideKeyboard(Verify_Code_Activity.this);
        // Result 1 is the code LoginActivity checks before it finishes itself with 3004 or
        // RESULT_OK.
        ScreenRouter.bringToFront(Verify_Code_Activity.this, AuditMainActivity.class);
        setResult(1);
        finish();
    }

    public final boolean isCodeCorrect() {
        if ("931782".equals(codeInput.getText().toString().replace(" ", ""))) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        EditText input = codeInput;
        if (input != null) {
            // Focus and the soft keyboard are requested 100 ms after resume. The callback rechecks
            // codeInput and isFinishing because the activity may be closing by then.
            input.postDelayed(() -> {
                if (codeInput != null && !isFinishing()) {
                    codeInput.setFocusable(true);
                    codeInput.setFocusableInTouchMode(true);
                    codeInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(codeInput, 0);
                }
            }, 100L);
        }
    }

    public final void requestLogin(String phone, String code) {
        // The code is passed before the phone. Only onSuccess is overridden here, so a failure
        // gets whatever BaseCallback does and this screen stays open.
        ApiClient.getInstance().verifyCode(code, phone, new BaseCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);

                // The user is set in memory with setUser and also saved as JSON with saveUser,
                // both before enterMainApp navigates away.
                UserStore.Companion.setUser(userInfo);
                UserStore.Companion.saveUser(userInfo.toJson());
                enterMainApp();
            }
        });
    }

    public final void sendVerifyCode(String phone) {
        // The callback is null, so the outcome of a resend is not observed here.
        ApiService.Companion.sendSmsCode(phone, null);
    }
}

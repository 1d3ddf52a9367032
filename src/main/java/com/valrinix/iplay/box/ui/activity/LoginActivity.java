/*
 * Phone-number entry screen. The get-code button checks connectivity, isBusy and PhoneValidator
 * before ApiService sends an SMS code, and the SMS callback opens Verify_Code_Activity. That
 * screen is started for a result with request code 2 for login or 3 for phone binding, chosen by
 * the incoming bind_phone extra. When it returns result 1, this activity passes 3004 (login) or
 * RESULT_OK (binding) back to its own caller and finishes.
 */
package com.valrinix.iplay.box.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.valrinix.iplay.box.R;
import com.bytedance.bdtracker.ApiService;
import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.NetworkUtils;
import com.bytedance.bdtracker.AppUtils;
import com.bytedance.bdtracker.ToastUtils;
import com.bytedance.bdtracker.PhoneValidator;

public class LoginActivity extends BaseActivity {

    public EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        initView();
    }

    public final void initView() {
        phoneInput = findViewById(R.id.editText_num);
        View.OnClickListener listener = view -> {
            if (AppUtils.isFastClick(view)) {
                return;
            }
            switch (view.getId()) {
                case R.id.text_fuwuxiyi:
                    Intent webServiceIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                    // The extra holds the key string service or privacy rather than an address;
                    // the privacy link below uses the same extra name.
                    webServiceIntent.putExtra("web_url", "service");
                    startActivity(webServiceIntent);
                    break;
                case R.id.text_yinsitiaokuan:
                    Intent webPrivacyIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                    webPrivacyIntent.putExtra("web_url", "privacy");
                    startActivity(webPrivacyIntent);
                    break;
                case R.id.imgButton_getCode:
                    getActivity();
                    if (!NetworkUtils.isConnected(LoginActivity.this)) {
                        ToastUtils.show(R.string.network_unavailable);
                        return;
                    }
                    if (isBusy()) {
                        return;
                    }
                    // The number is read from phoneInput here and again in goToVerifyCode after
                    // the SMS request answers. An edit made while the request is pending therefore
                    // changes the phone passed to the verify screen.
                    if (!PhoneValidator.Companion.isMobile(phoneInput.getText().toString())) {
                        ToastUtils.show(R.string.login_phone_error);
                        return;
                    } else {
                        sendVerifyCode(phoneInput.getText().toString());

                    }
                    break;
                default:
                    break;
            }
        };
        findViewById(R.id.imgButton_getCode).setOnClickListener(listener);
        findViewById(R.id.text_fuwuxiyi).setOnClickListener(listener);
        findViewById(R.id.text_yinsitiaokuan).setOnClickListener(listener);
    }

    public final void goToVerifyCode() {
        getActivity();
        Intent intent = new Intent(LoginActivity.this, Verify_Code_Activity.class);
        intent.putExtra("phone", phoneInput.getText().toString());
        // bind_phone is forwarded unchanged, so the verify screen and the request code both follow
        // the caller's choice. For example, true gives request code 3.
        boolean isBindPhone = getIntent().getBooleanExtra("bind_phone", false);
        intent.putExtra("bind_phone", isBindPhone);
        startActivityForResult(intent, isBindPhone ? 3 : 2);
    }

    //处理登陆成功
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this screen open for another try.
        if (resultCode == 1) {
            if (requestCode == 2) {
                setResult(3004);
                finish();
            } else if (requestCode == 3) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public final boolean isBusy() {
        return false;
    }

    public final void sendVerifyCode(String phone) {
        // The callback ignores its result and opens the verify screen whenever ApiService invokes
        // it.
        ApiService.Companion.sendSmsCode(phone, result -> goToVerifyCode());
    }
}

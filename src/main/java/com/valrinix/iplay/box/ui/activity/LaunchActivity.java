/*
 * Splash screen. It restores the saved user, gets the phone-state permission where needed, and
 * then either waits one second (first launch) or loads a splash ad. Every route ends in
 * navigateNext, which sends the user to ChooseLoginActivity when no login phone is stored and to
 * the main screen otherwise. The currentPendingJump flag carries an ad click over to onResume, so
 * navigation happens when the user comes back from the ad. findCachedView remembers findViewById
 * results in viewCache, and splashAdManager is released in onDestroy.
 */
package com.valrinix.iplay.box.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.valrinix.iplay.box.R;
import com.bytedance.bdtracker.UserStore;
import com.bytedance.bdtracker.LoginPhone;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.AppUtils;
import com.bytedance.bdtracker.SpUtils;
import com.bytedance.bdtracker.ScreenRouter;
import com.bytedance.bdtracker.SplashAdListener;
import com.bytedance.bdtracker.SplashAdManager;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchActivity extends BaseActivity {
    public FrameLayout splashContainer;
    public TextView adSourceMarkView;
    public TextView skipTextView;
    /**
     * Set only by onAdClicked. onResume reads it and then resets it to false.
     */
    public boolean currentPendingJump;
    /**
     * Stays null unless loadSplashAd ran, which is why onDestroy checks it before calling destroy.
     */
    public SplashAdManager splashAdManager;
    /**
     * Raw map from the boxed view id to its View, created on the first findCachedView call.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_launch);
        // Restores the stored user JSON into UserStore before the permission and ad steps begin.
        this.reStoreUserInfo();
        this.skipTextView = this.findViewById(R.id.tvSkip);
        this.splashContainer = this.findViewById(R.id.splash_container);
        this.adSourceMarkView = this.findViewById(R.id.tvAdSourceMark);
        // API 29 and later skip the phone-state permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.initAfterPermission();
        } else if (this.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", this.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            this.initAfterPermission();
        } else {
            // Request code 1 is the value onRequestPermissionsResult checks. Until that callback
            // arrives, nothing moves past this screen.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
        }
    }

    public final void initAfterPermission() {
        // The device id is read only when the permission is granted or not needed; the denied path
        // calls clearPhoneDeviceId instead.
        AppUtils.readPhoneDeviceId(this);
        this.initSloganOrFirstLaunch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // grantResults is empty when the request is interrupted. That case and any denial go to
        // AppUtils.clearPhoneDeviceId.
        if (requestCode == 1 && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.initAfterPermission();
        } else {
            AppUtils.clearPhoneDeviceId();
            this.initSloganOrFirstLaunch();
        }
    }

    public final void initSloganOrFirstLaunch() {
        String slogan = this.getString(R.string.app_slogan_audit);
        Intrinsics.checkNotNullExpressionValue(slogan, "getString(R.string.app_slogan_audit)");
        TextView tvSlogan = (TextView)this.findCachedView(R.id.tvSlogan);
        Intrinsics.checkNotNullExpressionValue(tvSlogan, "tvSlogan");
        tvSlogan.setText(slogan);
        tvSlogan = (TextView)this.findCachedView(R.id.tvSlogan1);
        Intrinsics.checkNotNullExpressionValue(tvSlogan, "tvSlogan1");
        tvSlogan.setText(slogan);
        // The default is true when the key is absent. A fresh install therefore takes the
        // countdown path once and stores false, and every later launch loads the ad.
        boolean firstLaunch = SpUtils.getBoolean("SP_KEY_IS_FIRST_LAUNCH", true);
        if (firstLaunch) {
            SpUtils.putBoolean("SP_KEY_IS_FIRST_LAUNCH", false);
            this.startCountdown();
        } else {
            this.loadSplashAd();
        }

    }

    public final void startCountdown() {
        // The duration and interval are both 1000 ms. onTick does nothing, and onFinish navigates
        // after about one second.
        new CountDownTimer(1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LaunchActivity.this.navigateNext();
            }
        }.start();
    }

    public final void loadSplashAd() {
        LogUtils.debug("加载splash开始");
        SplashAdManager manager = new SplashAdManager();
        this.splashAdManager = manager;
        if (manager == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // onAdFinished, onAdSkipped and onNoAd navigate at once. onAdClicked defers the jump to the
        // next onResume.
        manager.loadAd(this, this.splashContainer, this.skipTextView, this.adSourceMarkView, new SplashAdListener() {
            @Override
            public void onAdFinished() {
                super.onAdFinished();
                LaunchActivity.this.navigateNext();
            }

            @Override
            public void onAdSkipped() {
                super.onAdSkipped();
                LaunchActivity.this.navigateNext();
            }

            @Override
            public void onNoAd() {
                super.onNoAd();
                LaunchActivity.this.navigateNext();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LaunchActivity.this.currentPendingJump = true;
            }
        });
        LogUtils.debug("加载splash结束");
    }

    public final void navigateNext() {
        // A null or empty LoginPhone.get() sends the user to ChooseLoginActivity and closes the splash.
        if (TextUtils.isEmpty(LoginPhone.get())) {
            // Only this branch calls finish() itself; the openMain branch leaves the splash to
            // whatever ScreenRouter does.
            ScreenRouter.start(this, ChooseLoginActivity.class);
            this.finish();
        } else {
            this.getActivity();
            if (!ScreenRouter.openMain(this)) {
                return;
            }
        }

    }

    public final void reStoreUserInfo() {
        // A missing or empty stored string skips the restore, so UserStore is left as it is, for
        // example on a first run.
        String userInfoStr = SpUtils.getString("SP_KEY_USER_INFO_DATA");
        if (!TextUtils.isEmpty(userInfoStr)) {
            Intrinsics.checkNotNullExpressionValue(userInfoStr, "jsonStr");
            UserStore.Companion.saveUser(userInfoStr);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the flag is cleared after the check, an ad click navigates on the first resume
        // only. Resumes without a click do nothing.
        if (this.currentPendingJump) {
            this.navigateNext();
        }

        this.currentPendingJump = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the first-launch countdown the field is still null, so destroy runs only when
        // loadSplashAd created a manager.
        SplashAdManager manager = this.splashAdManager;
        if (manager != null) {
            if (manager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            manager.destroy();
        }

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result from findViewById is stored as null, so a later call for the same id looks
        // the view up again.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

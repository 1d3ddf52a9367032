/*
 * Shows a consent prompt as a full-screen overlay window added directly to the WindowManager, with
 * two links in its text and accept and reject buttons. getInstance keeps one dialog per context,
 * show builds and attaches the overlay, and either button calls dismiss before telling the
 * ClauseListener the choice. The context must be an Activity, since show and the link handlers
 * cast it. The two link debounce timestamps are static, so every instance shares them.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;

public class PrivacyDialog  {

    public LinearLayout overlay = null;
    public static PrivacyDialog instance;
    public Context context;
    public View dialogView;


    public PrivacyDialog(Context context) {
        this.context = context;
    }

    /**
     * Contexts are compared by reference, so only the very same object reuses the dialog.
     */
    public static PrivacyDialog getInstance(Context context) {
        // A new context (a new screen) gets its own dialog: the old screen and its window may be gone.
        if (instance != null && instance.context != context) instance = null;
        if (instance == null) {
            instance = new PrivacyDialog(context);
        }
        return instance;
    }

    public static long lastPolicyClick = 0;
    public static long lastClauseClick = 0;
    /**
     * Each call builds a new overlay and overwrites the overlay field, so dismiss removes only the
     * overlay from the latest call.
     */
    public void show(ClauseListener listener) {
        overlay = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and view ids are looked up by name at run time, so dailog_clause, tx1, tx2 and
        // tx3 must exist in the app package.
        dialogView = inflater.inflate(context.getResources().getIdentifier(
                "dailog_clause", "layout",
                context.getPackageName()), null);

        TextView content = dialogView.findViewById(context.getResources().getIdentifier(
                "tx1", "id",
                context.getPackageName()));
        TextView enter = dialogView.findViewById(context.getResources().getIdentifier(
                "tx2", "id",
                context.getPackageName()));
        TextView exit = dialogView.findViewById(context.getResources().getIdentifier(
                "tx3", "id",
                context.getPackageName()));
        // A fully transparent highlight hides the background flash when a link is tapped.
        content.setHighlightColor(Color.parseColor("#00ffffff"));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String message = "我们依据最新的法律，向您说明" + BaseApplication.getAppContext().getString(R.string.app_name) + "软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款。\n\n我们承诺：我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息。如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。\n\n\n您点击“同意”，即表示您已阅读并同意更新后的《服务协议》及《隐私政策》";
        ssb.append(message);

        // Clicks within 5 seconds of the previous one are ignored
        ClickableSpan clauseClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The timestamp is updated even when the click is ignored, so steady tapping stays
                // blocked: taps at 0, 3000 and 7000 ms open the page only at 0, since each gap
                // from the previous tap is under 5000.
                long time = System.currentTimeMillis();
                if (time - lastClauseClick > 5000) {
                    AgreementLauncher.openPrivacyPolicy((Activity) context);
                }
                lastClauseClick = time;
            }
        };

        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                long time = System.currentTimeMillis();
                if (time - lastPolicyClick > 5000) {
                    AgreementLauncher.openServiceAgreement((Activity) context);
                }
                lastPolicyClick = time;
            }
        };

        // Offsets count from the end of message, so any edit to its tail moves both links. This span
        // covers six characters ending seven from the end.
        ssb.setSpan(policyClickSpan, message.length() - 13, message.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(ssb);
        ForegroundColorSpan policyColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(policyColorSpan, message.length() - 13, message.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last six characters form the second link, which opens the privacy policy; the first
        // link opens the service agreement.
        ssb.setSpan(clauseClickSpan,message.length() - 6, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(ssb);
        ForegroundColorSpan clauseColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(clauseColorSpan, message.length() - 6, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans, and the setText after it runs
        // once all four spans are on the builder.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ssb);

        // Both buttons dismiss first and then report the choice, so the overlay is gone before the
        // listener runs.
        enter.setOnClickListener(v -> {
            dismiss();
            listener.onAccept();
        });
        exit.setOnClickListener(v -> {
            dismiss();
            listener.onReject();
        });
        overlay.setBackgroundColor(Color.rgb(0, 0, 0));
        overlay.addView(dialogView);
        overlay.setGravity(Gravity.CENTER);
        // Alpha 230 of 255 keeps the black backdrop mostly opaque.
        overlay.getBackground()
                .setAlpha(230);

        int screenWidth = ((Activity)context).getWindowManager()
                .getDefaultDisplay()
                .getWidth();
        int screenHeight = ((Activity)context).getWindowManager()
                .getDefaultDisplay()
                .getHeight();
        // FLAG_NOT_FOCUSABLE keeps key input with the window below, and FLAG_NOT_TOUCH_MODAL
        // passes touches outside this window to windows behind it.
        final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.RGBA_8888);

        windowParams.windowAnimations = android.R.style.Animation_Dialog;
        windowParams.gravity = Gravity.CENTER;
        // The sizes given to the constructor are replaced here by the full screen width and
        // height.
        windowParams.width = screenWidth;
        windowParams.height = screenHeight;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, windowParams);

        // The cast holds because adding dialogView to the LinearLayout gave it LinearLayout
        // params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogView
                .getLayoutParams();
        params.gravity = Gravity.CENTER;
        // The card takes 60% of screen height and 80% of width, rounded up: a 1080x1920 screen
        // gives 864 by 1152 pixels.
        params.height = (int) Math.ceil(screenHeight * 0.6);
        params.width = (int) Math.ceil( screenWidth * 0.8);
        dialogView.setLayoutParams(params);
    }

    public void dismiss() {

        // Skipped before the first show; a removeView failure, such as for an overlay already
        // removed, is logged instead of thrown.
        if (overlay != null) {
            try {
                WindowManager windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(overlay);
            } catch (Exception e) {
                Log.e("dismiss:", e.getMessage());
            }
        }
    }

    /**
     * Told the user's choice after the overlay has been dismissed.
     */
    public interface ClauseListener {
        void onAccept();
        void onReject();
    }


}

package com.valrinix.iplay.box.view;

/**
 * What a verification-code input offers: a listener that hears every change of the code and the
 * moment the code is complete.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}

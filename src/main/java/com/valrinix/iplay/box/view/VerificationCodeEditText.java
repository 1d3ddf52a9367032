/*
 * Restricts input to numbers, with a length filter, and watches its own text. onTextChanged passes
 * each change to the listener, and afterTextChanged reports completion at exactly FIGURES
 * characters. Changes made while no listener is set are dropped.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for the SMS code: digits only, at most FIGURES of them. Each change is reported to the
 * listener, and onInputCompleted runs when the code reaches FIGURES digits.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction, TextWatcher {
    public static final int FIGURES = 6;
    public OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts longer input, so pasting 8 digits keeps 6, which then counts as a
        // complete code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        // The view registers itself as its own watcher here, so it sees every change made from now
        // on, including the first.
        addTextChangedListener(this);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires on every edit that leaves six characters, so deleting and retyping the last
        // digit reports completion again.
        if (listener != null && s.length() == FIGURES) {
            listener.onInputCompleted(s);
        }
    }
}

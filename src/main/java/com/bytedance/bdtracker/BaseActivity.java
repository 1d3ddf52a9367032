package com.bytedance.bdtracker;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. getActivity() hands out the activity itself, for calls that want it as an Activity.
 */
public class BaseActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}

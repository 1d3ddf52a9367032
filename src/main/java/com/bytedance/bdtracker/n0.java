package com.bytedance.bdtracker;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. a() hands out the activity itself, for calls that want it as an Activity.
 */
public class n0 extends AppCompatActivity {

    public Activity a() {
        return this;
    }
}

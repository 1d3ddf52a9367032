package com.valrinix.iplay.box.audit;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.valrinix.iplay.box.R;
import com.bytedance.bdtracker.MainFragment;
import com.bytedance.bdtracker.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A field of type MainFragment is hosted in R.id.container and receives the back key.
 */
public final class AuditMainActivity extends BaseActivity {

    public MainFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_activity_test);
        // After recreation the fragment manager has restored the home fragment: keep that one.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment) {
            this.fragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        this.fragment = new MainFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        MainFragment fragment = this.fragment;
        if (fragment != null) {
            transaction.add(R.id.container, fragment);
            transaction.commit();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        // throw null raises a NullPointerException; this branch is not reached from onCreate,
        // since the field was assigned just above.
        throw null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key but back gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is handed to the hosted fragment.
        MainFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.handleBackKey(keyCode, event);
            // Returning true without calling super keeps the default back handling from running.
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }
}

// Stand-in for SoulPermission (com.qw.soul.permission, not served):
// checkAndRequestPermissions(Permissions) checks the permissions and asks the user for
// the missing ones through the activity in front, or, when none is in front yet (a screen asking in
// its onCreate), through the next one that comes to the front. Like the library it follows the
// activities with lifecycle callbacks, registered on the app's Application at the first getInstance().
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permissions;
import com.valrinix.iplay.box.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission implements Application.ActivityLifecycleCallbacks {
    public static final int REQUEST_CODE = 1024;
    private static SoulPermission instance;
    private Activity front;
    private Permissions pending;

    public static SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
            BaseApplication.Companion.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void checkAndRequestPermissions(Permissions permissions) {
        if (front != null && !front.isFinishing()) {
            request(front, permissions);
        } else {
            pending = permissions;
        }
    }

    private static void request(Activity activity, Permissions permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions.getPermissionsString()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
        if (pending != null) {
            Permissions permissions = pending;
            pending = null;
            request(activity, permissions);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (front == activity) {
            front = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

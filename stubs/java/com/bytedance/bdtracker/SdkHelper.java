// Stand-in for an SDK helper the app starts (SdkHelper.init in BaseApplication.initSdkHelper; not served):
// it keeps the application and starts nothing else.
package com.bytedance.bdtracker;

import android.app.Application;

public class SdkHelper {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}

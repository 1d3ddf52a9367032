// Stand-in for an SDK helper the app starts (mx.a in BaseApplication.initSdkHelper; not served):
// it keeps the application and starts nothing else.
package com.bytedance.bdtracker;

import android.app.Application;

public class mx {
    public static Application application;

    public static void a(Application app) {
        application = app;
    }
}

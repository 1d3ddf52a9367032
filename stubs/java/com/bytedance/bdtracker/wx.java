// Stand-in for the analytics SDK (wx.a in BaseApplication.initAnalytics; not served): it keeps
// the configuration and reports nothing.
package com.bytedance.bdtracker;

public class wx {
    public static sx config;

    public static void a(sx analyticsConfig) {
        config = analyticsConfig;
    }
}

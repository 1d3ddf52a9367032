// Stand-in for the analytics SDK (Analytics.init in BaseApplication.initAnalytics; not served): it keeps
// the configuration and reports nothing.
package com.bytedance.bdtracker;

public class Analytics {
    public static AnalyticsConfig config;

    public static void init(AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }
}

// Stand-in for the analytics SDK's configuration (handed to Analytics.init; not served).
package com.bytedance.bdtracker;

public class AnalyticsConfig {
}

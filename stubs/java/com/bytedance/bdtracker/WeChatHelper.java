// Stand-in for the WeChat open SDK (not served): a device without WeChat. The app id registers,
// WeChat counts as not installed, and an auth request reaches nobody.
package com.bytedance.bdtracker;

import android.app.Activity;

public class WeChatHelper {
    private static final WeChatHelper API = new WeChatHelper();
    private String appId;

    public static WeChatHelper getApi() {
        return API;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public static boolean isWeChatInstalled(Activity activity) {
        return false;
    }

    /** Sends the login request to WeChat: without WeChat it is not delivered. */
    public static boolean sendLoginRequest() {
        return false;
    }
}

package com.bytedance.bdtracker;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.bean.HomeUrl;

/**
 * The session values signed requests carry: the login token (SP_KEY_TOKEN, as HomeUrl reads it) and the
 * A/B remark (REMAKE, as BaseApplication reads it); "" when none is stored.
 */
public final class UserSession {

    public static String getToken() {
        return HomeUrl.Companion.getToken();
    }

    public static String getAbRemark() {
        return BaseApplication.getRemake();
    }
}

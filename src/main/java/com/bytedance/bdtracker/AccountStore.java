package com.bytedance.bdtracker;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.bean.UserInfo;

/**
 * The account of requests: the stored user's user_id, "" before login.
 */
public final class AccountStore {

    public static String getAccountId() {
        UserInfo userInfo = BaseApplication.loadUserInfo();
        return userInfo == null ? "" : userInfo.getData().getUser_id();
    }
}

package com.bytedance.bdtracker

import com.google.gson.Gson
import com.valrinix.iplay.box.BaseApplication
import com.valrinix.iplay.box.bean.UserInfo

/**
 * The user store. a(json) makes the user in the JSON the logged-in one and keeps the JSON under
 * SP_KEY_USER_INFO_DATA for the next start; a(UserInfo) sets the in-memory user only.
 */
class d2 {
    companion object a {
        fun a(json: String) {
            val userInfo = Gson().fromJson(json, UserInfo::class.java)
            BaseApplication.setUserInfo(userInfo)
            SpUtils.putString("SP_KEY_USER_INFO_DATA", json)
        }

        fun a(userInfo: UserInfo) {
            BaseApplication.setUserInfo(userInfo)
        }
    }
}

package com.bytedance.bdtracker

import com.google.gson.Gson
import com.valrinix.iplay.box.BaseApplication
import com.valrinix.iplay.box.bean.UserInfo

/**
 * The user store. saveUser(json) makes the user in the JSON the logged-in one and keeps the JSON under
 * SP_KEY_USER_INFO_DATA for the next start; setUser(UserInfo) sets the in-memory user only.
 */
class UserStore {
    companion object {
        fun saveUser(json: String) {
            val userInfo = Gson().fromJson(json, UserInfo::class.java)
            BaseApplication.setUserInfo(userInfo)
            SpUtils.putString("SP_KEY_USER_INFO_DATA", json)
        }

        fun setUser(userInfo: UserInfo) {
            BaseApplication.setUserInfo(userInfo)
        }
    }
}

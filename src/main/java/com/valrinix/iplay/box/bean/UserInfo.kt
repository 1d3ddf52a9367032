/*
 * Holds one UserInfoData under "data" and serializes itself to JSON with Gson.
 */
package com.valrinix.iplay.box.bean

import com.google.gson.Gson

data class UserInfo(
    var `data`: UserInfoData = UserInfoData()
) : BaseBean() {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}

/*
 * Serializable task record whose fields can all be reassigned; its helper methods turn the raw
 * fields into display strings by adding currency signs, text labels and a time limit worked out
 * from the title.
 */
package com.valrinix.iplay.box.audit.bean

import android.text.TextUtils
import java.io.Serializable

data class AuditTask(
    var id: String = "",
    var user_id: String = "",
    var title: String = "",
    var price: Double = 0.00,
    var game_name: String = "",
    var role_server: String = "",
    var margin: Double = 0.00,
    var end_time: Long = 0,
    var createtime: String = "0",
    var state: Int = 0,
    var type: String = "",
    var order_require: String = ""
) : Serializable {



    fun cTime(): String {
        return "$createtime"
    }

    fun marginText(): String {
        return "￥$margin"
    }

    fun orderId(): String {
        return "订单编号 $id"
    }

    fun priceHomeList(): String {
        return "￥$price"
    }

    fun publisher(): String {
        return "发布者 $user_id"
    }

    fun requirementText(): String {
        return order_require
    }

    /**
     * When role_server is null or empty, the tag falls back to the default-server label, so
     * game_name "A" gives "A | 默认服".
     */
    fun tag(): String {
        return "$game_name | ${if (TextUtils.isEmpty(role_server)) "默认服" else role_server}"
    }

    // Time limit in hours, derived from the parity of the title length
    fun time(): Int {
        // A 4-character title gives 120 and a 5-character title gives 240; an empty title has
        // length 0, so it counts as even.
        return if (title.length % 2 == 0)120 else 240
    }

    fun timeLimit(): String {
        return "时限 ${time()}h"
    }


}

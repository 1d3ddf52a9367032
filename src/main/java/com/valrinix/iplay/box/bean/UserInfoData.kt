/*
 * Holds a user's ids, phone and WeChat name, plus an observable balance in hundredths that data
 * binding displays as a formatted amount.
 */
package com.valrinix.iplay.box.bean

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bytedance.bdtracker.LogUtils
import com.bytedance.bdtracker.MoneyUtils

data class UserInfoData(
    var user_id: String = "",
    var openid: String = "",
    var phone: String = "",
    var wechaname: String = ""
) : BaseObservable() {

    /**
     * True when wechaname is null or empty, which is taken to mean no WeChat account is bound.
     */
    fun notBindWeChat(): Boolean {
        return TextUtils.isEmpty(wechaname)
    }


    /**
     * Declared as depending on checkmoney, so bound views re-read this text when checkmoney
     * reports a change.
     */
    @Bindable("checkmoney")
    fun getMoneyMineText(): String {
        // checkmoney is held in hundredths, so 1234 becomes 12.34 before MoneyUtils.format formats it.
        return MoneyUtils.format(checkmoney.div(100.00))
    }

    @Bindable
    var checkmoney: Int = 0
        set(value) {
            field = value
            LogUtils.debug("money changed field=" + field + " value=" + value)
            // generated binding id
            notifyPropertyChanged(4)
        }

    /**
     * Both helpers go through the checkmoney setter, so each change is logged and bound views are
     * notified; amounts are in hundredths, and nothing stops the balance going negative.
     */
    fun addMoney(money: Int) {
        checkmoney += money
    }

    fun reduceMoney(money: Int) {
        checkmoney -= money
    }
}

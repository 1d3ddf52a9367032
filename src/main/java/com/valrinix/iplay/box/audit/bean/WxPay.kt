/*
 * Extends BaseBean and adds one payment-parameter object as data, empty by default.
 */
package com.valrinix.iplay.box.audit.bean

import com.valrinix.iplay.box.bean.BaseBean

data class WxPay(
    var data: WxPayBean = WxPayBean())
    : BaseBean()

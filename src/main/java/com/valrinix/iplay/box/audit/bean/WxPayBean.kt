/*
 * Carries payment request fields as strings, each defaulting to empty, including the nonce,
 * signature and timestamp.
 */
package com.valrinix.iplay.box.audit.bean

data class WxPayBean(
    var appid:String ="",
    var partnerid:String ="",
    var prepayid:String ="",
    var noncestr:String ="",
    var sign:String ="",
    var timestamp:String ="",
)

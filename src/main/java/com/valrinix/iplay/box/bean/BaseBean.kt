package com.valrinix.iplay.box.bean

/**
 * The envelope of every server answer: code 0 is success, anything else an error described by msg.
 */
open class BaseBean {
    var code: Int = 0
    var msg: String = ""

    fun isSuccess(): Boolean = code == 0
}

/*
 * Holds one order or sort option with an id, a name and a changeable checked flag.
 */
package com.valrinix.iplay.box.audit.bean

data class OrderOrSort(
    val id: String="",
    val name: String="",
    var checked: Boolean =false,
)

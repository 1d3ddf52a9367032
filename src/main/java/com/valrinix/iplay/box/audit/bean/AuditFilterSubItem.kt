/*
 * Holds one filter option's id, display name and a changeable checked flag.
 */
package com.valrinix.iplay.box.audit.bean

data class AuditFilterSubItem(
        val id: String = "",
        val name: String = "",
        var checked:Boolean = false,
)

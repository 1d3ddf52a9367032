/*
 * Holds one selectable sub-filter option, with a mutable checked flag.
 */
package com.valrinix.iplay.box.audit.bean

data class AuditCustomSubFilter(val id: String = "",
                                val name: String = "",
                                var checked: Boolean = false)

/*
 * Holds one named custom filter group and its selectable sub-filters.
 */
package com.valrinix.iplay.box.audit.bean

data class AuditCustomFilter(val id: String = "",
                             val name: String = "",
                             val list: ArrayList<AuditCustomSubFilter> = ArrayList())

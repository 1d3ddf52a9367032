/*
 * Pairs a result code with a list of AuditTask records, which is empty by default.
 */
package com.valrinix.iplay.box.audit.bean

import java.io.Serializable
import java.util.ArrayList

data class Tasks(
    val code: Int = 0,
    val data: ArrayList<AuditTask> = arrayListOf()
) : Serializable

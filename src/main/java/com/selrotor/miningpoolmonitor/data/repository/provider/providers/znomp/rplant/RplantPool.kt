/*
 * Holds one pool's statistics as nullable values and a health string, where @Keep stops code
 * shrinking from removing or renaming the class or its fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

@Keep
data class RplantPool(
    val b24: Double?,
    val blocks: Double?,
    val cbe: Double?,
    val e24: Double?,
    val health: String?,
    val hr: Double?,
    val mc: Double?,
    val np: Double?,
    val paid: Double?,
    val sc: Double?,
    val wc: Double?
)

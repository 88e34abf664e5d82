/*
 * Groups one Rplant response: nested Info, RplantMiner, RplantNet and RplantPool objects beside
 * string lists and a token.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

/**
 * Every property is nullable, so callers must handle any missing section.
 */
@Keep
data class RplantGeneralResponse(
    val blockDay: List<String>?,
    val blocks: List<String>?,
    val history: List<String>?,
    val info: Info?,
    val miner: RplantMiner?,
    val miners: List<String>?,
    val net: RplantNet?,
    val payments: List<String>?,
    val paymentsD: List<String>?,
    val paymentsM: List<String>?,
    val pool: RplantPool?,
    val token: String?
)

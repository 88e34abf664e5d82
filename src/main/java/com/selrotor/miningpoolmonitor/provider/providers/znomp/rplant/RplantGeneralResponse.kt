/*
 * Gathers one response's parts: coin Info, miner, network and pool objects, plus string lists and
 * a token, any of which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp.rplant

import androidx.annotation.Keep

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

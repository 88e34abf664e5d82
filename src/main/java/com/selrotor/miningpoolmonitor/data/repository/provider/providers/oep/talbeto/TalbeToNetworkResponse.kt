/*
 * Top-level network result that combines numeric figures, a chart list and nested info and status
 * objects. Every field is nullable, so any value that is absent stays null rather than getting a
 * default.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkResponse(
    val blocktime: Double?,
    val charts: List<TalbeToNetworkChart>?,
    val difficulty: Double?,
    val fee: Double?,
    val hashrate: Double?,
    val info: TalbeToNetworkInfo?,
    val lastBlock: Double?,
    val matured: Double?,
    val miners: Double?,
    val nShares: Double?,
    val networkHeight: Double?,
    val roundShares: Double?,
    val status: TalbeToNetworkStatus?
)

/*
 * Top-level rustpoolxyz account record; every field, including the nested RustpoolXyzZilStats, may
 * be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzAccountResponse(
    val lastHashrate: Double?,
    val lastShareZil: Double?,
    val zilStats: RustpoolXyzZilStats?
)

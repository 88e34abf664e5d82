/*
 * Holds an account's last hashrate, last share value and nested statistics object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzAccountResponse(
        val lastHashrate: Double?,
        val lastShareZil: Double?,
        val zilStats: RustpoolXyzZilStats?
)

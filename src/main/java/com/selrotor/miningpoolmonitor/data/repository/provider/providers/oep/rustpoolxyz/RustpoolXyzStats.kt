/*
 * Balance, paid and pending amounts plus a last share value, all nullable doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzStats(
        val balance: Double?,
        val lastShare: Double?,
        val paid: Double?,
        val pending: Double?
)

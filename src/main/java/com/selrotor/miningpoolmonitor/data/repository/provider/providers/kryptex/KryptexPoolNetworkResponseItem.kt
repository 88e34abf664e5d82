/*
 * One network hashrate sample, pairing a hashrate value with its timestamp.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexPoolNetworkResponseItem(
    val hashrate: Double?,
    val timestamp: Long?
)

/*
 * Wraps a single nullable testnet flag, used as the status of TalbeToNetworkResponse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkStatus(
    val testnet: Boolean?
)

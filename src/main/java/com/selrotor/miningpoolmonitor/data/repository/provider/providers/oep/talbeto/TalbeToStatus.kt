/*
 * Carries a single nullable testnet flag, so it can be true, false or unset.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToStatus(
    val testnet: Boolean?
)

/*
 * Holds three nullable hashrate figures; @Keep stops code shrinking from removing this class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class HashrateXX(
    val average: Double?,
    val current: Double?,
    val reported: Double?
)

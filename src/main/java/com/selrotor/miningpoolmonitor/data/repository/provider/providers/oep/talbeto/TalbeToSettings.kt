/*
 * Carries a base API string and a payment threshold; either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToSettings(
    val baseApi: String?,
    val paymentThreshold: Double?
)

/*
 * A page of payouts, with a total count and nullable next and previous page strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexPayoutsResponse(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<KryptexPayoutResponse>?
)

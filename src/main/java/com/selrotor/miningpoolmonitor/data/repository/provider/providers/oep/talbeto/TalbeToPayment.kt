/*
 * Represents one payment point: a nullable amount paired with a nullable x value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToPayment(
    val amount: Double?,
    val x: Double?
)

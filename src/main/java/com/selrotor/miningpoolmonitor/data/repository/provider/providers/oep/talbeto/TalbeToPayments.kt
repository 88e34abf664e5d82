/*
 * Holds payment history as an optional list of transactions plus a nullable total.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToPayments(
    val list: List<TalbeToTransaction>?,
    val total: Double?
)

/*
 * Records a transaction's amount, hash, strategy and submission time, with every field nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenBalanceLastTx(
    val amount: Double?,
    val hash: String?,
    val strategy: Any?,
    val submitted_at: String?
)

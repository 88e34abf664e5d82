/*
 * Bundles the current gas price, the last transaction and two status values; any field may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenBalancePayout(
    val current_gas_price: Double?,
    val last_tx: DalreRenBalanceLastTx?,
    val service_status: String?,
    val status: Double?
)

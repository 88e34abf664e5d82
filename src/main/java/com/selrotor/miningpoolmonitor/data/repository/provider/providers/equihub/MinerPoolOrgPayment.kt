package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep
import java.util.HashMap

/**
 * EquiHub payment record.
 *
 * @property amounts Payment amounts by key
 * @property balances Balances
 * @property blocks Blocks for this payment
 * @property miners Number of miners in payment
 * @property paid Total amount paid
 * @property shares Total shares
 * @property time Payment time
 * @property txid Transaction ID
 * @property work Work amounts by key
 */
@Keep
data class MinerPoolOrgPayment(
    val amounts: HashMap<String, Double>?,
    val balances: Any?,
    val blocks: List<Double>?,
    val miners: Double?,
    val paid: Double?,
    val shares: Double?,
    val time: Double?,
    val txid: String?,
    val work: HashMap<String, Double>?,
)

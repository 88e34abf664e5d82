/*
 * One payment entry, with amount and date both held as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.luckypoolio

data class SolroLorIOPaymentStat(
    val amount: Double,
    val date: Double
)

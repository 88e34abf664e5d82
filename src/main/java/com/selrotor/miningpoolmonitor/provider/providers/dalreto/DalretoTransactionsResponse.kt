/*
 * Groups the income and payout lists into one immutable value, and neither list is declared
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoTransactionsResponse(
    val income: List<DalretoIncome>,
    val payouts: List<DalretoPayout>
)

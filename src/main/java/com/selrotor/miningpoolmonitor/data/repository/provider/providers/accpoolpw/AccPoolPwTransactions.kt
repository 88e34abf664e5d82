/*
 * Splits ledger history into credit, debit and block lists, each nullable, so a null list and an
 * empty list stay distinct.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwTransactions(
    val credit: List<AccPoolPwCredit>?,
    val debit: List<AccPoolPwDebit>?,
    val blocks: List<AccPoolBlock>?
)

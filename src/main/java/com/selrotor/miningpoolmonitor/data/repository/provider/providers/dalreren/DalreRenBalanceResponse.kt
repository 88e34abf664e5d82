/*
 * Holds three coin balances as Double values, each paired with its wallet string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

data class DalreRenBalanceResponse(
    val eth: Double,
    val eth_wallet: String,
    val etc: Double,
    val etc_wallet: String,
    val zil: Double,
    val zil_wallet: String
)

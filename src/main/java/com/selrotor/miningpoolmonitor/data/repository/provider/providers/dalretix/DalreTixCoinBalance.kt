/*
 * Holds a coin's balance amounts as nullable strings, so missing values stay null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix

data class DalreTixCoinBalance(
    val balance: String?,
    val immature: String?,
    val mature: String?,
    val queued: String?,
    val total_paid: String?
)

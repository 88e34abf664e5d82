/*
 * Pairs a success flag with a BalanceData payload held in the property data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class NinetyNineBalanceResponse(
    val `data`: BalanceData,
    val success: Boolean,
)

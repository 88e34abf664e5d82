/*
 * Wraps one SunpoolBalance together with a status string from the same response.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

data class SunpoolBalanceResponse(
    val data: SunpoolBalance,
    val status: String
)

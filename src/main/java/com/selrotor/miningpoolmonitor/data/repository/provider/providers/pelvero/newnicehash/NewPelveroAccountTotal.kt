/*
 * Holds available, pending and total balance strings and a currency, each nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroAccountTotal(
    val available: String?,
    val currency: String?,
    val pending: String?,
    val totalBalance: String?
)

/*
 * Holds one currency's balance entry; every field is nullable and amounts are kept as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroAccountCurrency(
    val active: Boolean?,
    val available: String?,
    val currency: String?,
    val enabled: Boolean?,
    val pending: String?,
    val totalBalance: String?
)

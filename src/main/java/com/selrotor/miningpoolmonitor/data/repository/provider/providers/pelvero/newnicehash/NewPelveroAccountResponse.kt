/*
 * Groups a nullable list of per-currency entries with a nullable overall total.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroAccountResponse(
    val currencies: List<NewPelveroAccountCurrency>?,
    val total: NewPelveroAccountTotal?
)

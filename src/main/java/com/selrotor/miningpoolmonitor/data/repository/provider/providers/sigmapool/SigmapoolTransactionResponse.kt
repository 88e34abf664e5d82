/*
 * Carries one transaction, in which amount, created, id and the confirmation data are all Strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

data class SigmapoolTransactionResponse(
    val amount: String,
    val created: String,
    val id: String,
    val transactionconfirmationdata: String
)

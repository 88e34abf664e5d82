/*
 * Holds a result flag plus four string lists that group transactions as failed, resend, sending
 * and sent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolTransactionsResponse(
    val result: Boolean,
    val failed: List<String>,
    val resend: List<String>,
    val sending: List<String>,
    val sent: List<String>
)

/*
 * Holds one payment record; every field is nullable, so callers must null-check each one.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.uupoolcn

data class UupoolPayment(
    val amountFloat: String?,
    val shortTxid: String?,
    val time: String?,
    val txid: String?
)

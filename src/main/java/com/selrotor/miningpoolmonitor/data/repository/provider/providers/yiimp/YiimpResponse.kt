/*
 * Account record that nests YiimpMiner and YiimpPayout lists beside nullable Double totals; either
 * list may be null rather than empty.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp

data class YiimpResponse(
    val currency: String?,
    val balance: Double?,
    val miners: List<YiimpMiner>?,
    val paid24h: Double?,
    val paidtotal: Double?,
    val immature: Double?,
    val payouts: List<YiimpPayout>?,
    val total: Double?,
    val unpaid: Double?,
    val unsold: Double?
)

/*
 * Payout record; amount and time are typed Any?, so readers must check their runtime types before
 * use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp

data class YiimpPayout(
    val amount: Any?,
    val time: Any?,
    val tx: String?
)

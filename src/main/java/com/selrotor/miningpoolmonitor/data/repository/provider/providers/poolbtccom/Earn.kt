/*
 * One earnings record; earnings, paid amount and rates are Strings, so callers parse them before
 * arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class Earn(
    val address: String,
    val date: Int,
    val diff: Long,
    val earnings: String,
    val earnings_rate: Int,
    val more_than_pps96: String,
    val paid_amount: String,
    val payment_mode: String,
    val payment_time: String,
    val payment_tx: String,
    val stats: String,
    val user_fpps_rate: String
)

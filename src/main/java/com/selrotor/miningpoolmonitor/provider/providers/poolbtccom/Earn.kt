/*
 * Immutable record of one earnings entry: date, difficulty, amounts, payment details and rates.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Only date, diff and earnings_rate are numeric; other amounts and rates are Strings, so parse
 * them before doing arithmetic.
 */
@Keep
@KeepClassMembers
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

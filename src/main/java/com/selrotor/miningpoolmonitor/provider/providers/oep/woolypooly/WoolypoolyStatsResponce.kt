/*
 * Top-level value object grouping lists of balance movements, blocks, payments and workers with
 * their counts and a nested WoolypoolyStats.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

/**
 * Every field is nullable, and immature_blocks is typed List<Any>, so its elements have no fixed
 * type.
 */
@Keep
data class WoolypoolyStatsResponce(
    val balance_movements: List<WoolypoolyBalanceMovement>?,
    val block_rate: WoolypoolyBlockRate?,
    val immature_blocks: List<Any>?,
    val immature_count: Double?,
    val mature_blocks: List<WoolypoolyMatureBlock>?,
    val mature_count: Double?,
    val mode_stats: WoolypoolyModeStats?,
    val payments: List<WoolypoolyPayment>?,
    val paymentsTotal: Double?,
    val stats: WoolypoolyStats?,
    val workers: List<WoolypoolyWorker>?,
    val workersOffline: Double?,
    val workersOnline: Double?,
    val workersTotal: Double?
)

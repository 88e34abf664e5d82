/*
 * Top-level shape of one Woolypooly stats reply, grouping balance movements, blocks, payments,
 * workers and the nested WoolypoolyStats; every field is nullable, so callers must check each part
 * for null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

/**
 * Counts such as mature_count and workersTotal are typed Double, and immature_blocks holds untyped
 * Any? entries with no fixed shape.
 */
@Keep
data class  WoolypoolyStatsResponce(
        val balance_movements: List<WoolypoolyBalanceMovement>?,
        val block_rate: WoolypoolyBlockRate?,
        val immature_blocks: List<Any?>?,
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

/*
 * Holds pool and network statistics as immutable values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

/**
 * Every field is a String, counts and hashrates included, so each needs parsing before any
 * arithmetic.
 */
data class GrimmRavepoolPoolStats(
    val invalidShares: String,
    val networkBlocks: String,
    val networkDiff: String,
    val networkHashrate: String,
    val networkHashrateString: String,
    val poolLastBlock: String,
    val poolLastBlockTime: String,
    val validBlocks: String,
    val validShares: String
)

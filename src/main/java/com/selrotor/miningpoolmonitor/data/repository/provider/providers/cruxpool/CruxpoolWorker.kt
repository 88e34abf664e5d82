/*
 * Holds one worker's figures in nullable fields. offline is a Boolean and the other nine are
 * Double, so every read must handle null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

data class CruxpoolWorker(
    val hr: Double?,
    val hr2: Double?,
    val invalidShares: Double?,
    val lastBeat: Double?,
    val offline: Boolean?,
    val realtimehr: Double?,
    val reported: Double?,
    val shares: Double?,
    val shares2: Double?,
    val staleShares: Double?
)

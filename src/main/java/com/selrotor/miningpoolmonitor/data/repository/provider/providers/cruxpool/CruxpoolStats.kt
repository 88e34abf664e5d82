/*
 * Holds account statistics in nullable fields. balance, minedCurrent, paid and pending are typed
 * String rather than Double, so numeric use of them needs a conversion.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

data class CruxpoolStats(
    val balance: String?,
    val blocksFound: Double?,
    val hashesCurrent: Double?,
    val hashesShort: Double?,
    val lastShare: Double?,
    val lastShareDiff: Double?,
    val minedCurrent: String?,
    val minedShort: Double?,
    val paid: String?,
    val pending: String?,
    val threshold: Double?
)

/*
 * Has the same six nullable Double fields as CruxpoolShift but is a separate type, so one cannot
 * be passed where the other is expected.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

data class CruxpoolShiftsToday(
    val amount: Double?,
    val avg: Double?,
    val hashes: Double?,
    val reported: Double?,
    val shares: Double?,
    val timestamp: Double?
)

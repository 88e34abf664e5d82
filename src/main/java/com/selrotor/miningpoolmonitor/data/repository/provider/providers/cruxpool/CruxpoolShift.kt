/*
 * Holds one shift record as six nullable Double fields, with value equality and copy from being a
 * data class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

data class CruxpoolShift(
    val amount: Double?,
    val avg: Double?,
    val hashes: Double?,
    val reported: Double?,
    val shares: Double?,
    val timestamp: Double?
)

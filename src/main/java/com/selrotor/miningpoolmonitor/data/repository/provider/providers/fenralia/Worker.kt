/*
 * A worker's name with nullable doubles for hashrates, total shares and last-share and update
 * times.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fenralia

data class Worker(
    val CurrentHashrate: Double?,
    val ReportedHashrate: Double?,
    val TimeLastShare: Double?,
    val TimeLastUpdate: Double?,
    val TotalShares: Double?,
    val Worker: String?
)

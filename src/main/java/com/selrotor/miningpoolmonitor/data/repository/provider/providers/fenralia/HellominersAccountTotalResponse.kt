/*
 * Account balance, current and reported hashrate, status and Worker list, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fenralia

data class HellominersAccountTotalResponse(
    val Balance: Double?,
    val CurrentHashrate: Double?,
    val ReportedHashrate: Double?,
    val Status: Boolean?,
    val Workers: List<Worker>?
)

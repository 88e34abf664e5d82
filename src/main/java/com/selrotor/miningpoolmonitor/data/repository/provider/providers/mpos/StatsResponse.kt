/*
 * Wraps dashboard data that may be null, so callers must check it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class StatsResponse(
    val getdashboarddata: GetDashboardData?,
)

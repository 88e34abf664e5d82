/*
 * Wraps an optional GetDashboardData, so readers must handle a null value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class StatsResponse(val getdashboarddata: GetDashboardData?)

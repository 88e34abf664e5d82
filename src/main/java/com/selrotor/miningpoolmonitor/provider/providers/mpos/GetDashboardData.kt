/*
 * Pairs a non-null version string with a non-null Data payload.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GetDashboardData(val version: String, val data: Data)

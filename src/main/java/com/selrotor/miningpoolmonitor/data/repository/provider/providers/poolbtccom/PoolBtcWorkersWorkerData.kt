/*
 * Holds a set of worker fields, all nullable, with no logic of its own. Share counts and
 * reject_percent are strings, so they must be parsed before any arithmetic. accept_count and
 * group_name are typed Any?, so readers must check their runtime type first. first_share_time is a
 * String while last_share_time is a Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcWorkersWorkerData(
    val accept_count: Any?,
    val first_share_time: String?,
    val gid: Double?,
    val group_name: Any?,
    val is_top: Boolean?,
    val last_share_ip: String?,
    val last_share_time: Long?,
    val reject_percent: String?,
    val shares_15m: String?,
    val shares_1d: String?,
    val shares_1d_unit: String?,
    val shares_1m: String?,
    val shares_5m: String?,
    val shares_unit: String?,
    val status: String?,
    val worker_id: String?,
    val worker_name: String?
)

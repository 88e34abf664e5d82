/*
 * Holds one worker's statistics. Most share rates and the reject percent are kept as strings, and
 * group_name is typed Any, so readers must convert them before doing arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class WorkerData(
    val accept_count: Int,
    val first_share_time: String,
    val gid: Int,
    val group_name: Any,
    val is_top: Boolean,
    val last_share_ip: String,
    val last_share_time: Long,
    val reject_percent: String,
    val shares_15m: String,
    val shares_1d: String,
    val shares_1d_unit: String,
    val shares_1m: String,
    val shares_5m: String,
    val shares_unit: String,
    val status: String,
    val worker_id: String,
    val worker_name: String
)

/*
 * Describes one worker's share figures, status and last activity. Share amounts are strings, with
 * their units in separate fields.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop ProGuard from removing or renaming this class and its members.
 * group_name is typed Any, so its shape is never checked.
 */
@Keep
@KeepClassMembers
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

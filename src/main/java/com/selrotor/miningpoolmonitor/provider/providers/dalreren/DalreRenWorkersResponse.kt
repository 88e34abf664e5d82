/*
 * Holds one worker's hashrate figures and last share timestamp, all as Int values, with the wallet
 * and worker strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreren

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalreRenWorkersResponse(
    val average_hashrate: Int,
    val current_hashrate: Int,
    val last_share_timestamp: Int,
    val reported_hashrate: Int,
    val wallet: String,
    val worker: String
)

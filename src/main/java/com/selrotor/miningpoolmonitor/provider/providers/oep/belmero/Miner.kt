/*
 * Describes a miner's hashrates, reward lists, String-keyed Worker map and online, offline and
 * total worker counts; hashrates and the worker map may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Miner(
        val currentHashrate: Long?,
        val hashrate: Long?,
        val rewards: List<Reward>,
        val sumrewards: List<Sumreward>,
        val workers: HashMap<String, Worker>?,
        val workersOffline: Long,
        val workersOnline: Long,
        val workersTotal: Long
)

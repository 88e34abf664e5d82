/*
 * Describes one miner: its hashrates, reward lists, workers keyed by String, and worker counts.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

import java.util.HashMap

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

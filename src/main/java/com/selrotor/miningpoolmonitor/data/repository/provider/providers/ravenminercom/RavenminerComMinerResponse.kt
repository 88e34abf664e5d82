/*
 * Groups one miner's balance, earnings, hashrate, payouts and workers as nested objects; lists may
 * be null and may also contain null entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerComMinerResponse(
    val balance: RavenminerConMinerBalance?,
    val earnings: RavenminerConMinerEarnings?,
    val earningsPPLNS: List<RavenminerConMinerEarningsPPLNS?>?,
    val hashrate: RavenminerConMinerHashrate?,
    val minPayout: Double?,
    val payouts: List<RavenminerConMinerPayout?>?,
    val workers: RavenminerConMinerWorkers?
)

/*
 * Workers response: BTC address, external-address flag, mining rig list, pagination, plus next
 * payout timestamp and unpaid amount kept as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroWorkersResponse(
    val btcAddress: String,
    val externalAddress: Boolean,
    val miningRigs: List<NewPelveroMiningRig>,
    val nextPayoutTimestamp: String,
    val pagination: NewPelveroPagination,
    val unpaidAmount: String
)

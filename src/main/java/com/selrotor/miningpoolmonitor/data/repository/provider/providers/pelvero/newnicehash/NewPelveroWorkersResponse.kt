/*
 * Holds mining rigs and pagination; the payout timestamp and unpaid amount are Strings, so callers
 * must parse them.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroWorkersResponse(
    val btcAddress: String,
    val externalAddress: Boolean,
    val miningRigs: List<NewPelveroMiningRig>,
    val nextPayoutTimestamp: String,
    val pagination: NewPelveroPagination,
    val unpaidAmount: String
)

/*
 * Plain data holder for one pool member record of shares, epochs, payouts and token amounts. Every
 * field is nullable, so any value can be absent, and numeric fields such as id and block are typed
 * Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep

@Keep
data class GetBlockIoLastMemberInfo (
    val amountAdded: Double?,
    val amountPaid: Double?,
    val amountStored: Double?,
    val block: Double?,
    val created: String?,
    val distributionTxId: String?,
    val epoch: Double?,
    val epochHeight: Double?,
    val epochsMined: Double?,
    val globalEpoch: Double?,
    val id: Double?,
    val metadataBoxId: String?,
    val minPay: Double?,
    val miner: String?,
    val pool: String?,
    val shareNum: Double?,
    val sharePercentage: Double?,
    val shareScore: Double?,
    val tokenDistributed: String?,
    val tokenPaid: Double?
)

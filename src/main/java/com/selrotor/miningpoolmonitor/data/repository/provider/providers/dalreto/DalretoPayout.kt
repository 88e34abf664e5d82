/*
 * Holds one payout record with its address, block references, hash, head height, status and a
 * Double value, all non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoPayout(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val blockRef: String,
    val blocks: List<String>,
    val hash: String,
    val headHeight: Int,
    val status: String,
    val value: Double
)

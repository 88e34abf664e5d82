package com.selrotor.miningpoolmonitor.data.entity

/**
 * transactions may be null, which is distinct from an empty list.
 */
data class Transactions(
    // timestamp
    var lastUpdate: Long,
    // main wallet id
    var walletId: String,
    // wallet transactions
    var transactions: List<Transaction>?
)

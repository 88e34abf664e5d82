/*
 * Holds an account's balances, current and averaged hashrate and its workers; balances and
 * hashrates stay Strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanopoolData(
    val account: String,
    val avgHashrate: NanopoolAvgHashrate,
    val balance: String,
    val hashrate: String,
    val unconfirmed_balance: String,
    val workers: List<NanopoolWorker>
)

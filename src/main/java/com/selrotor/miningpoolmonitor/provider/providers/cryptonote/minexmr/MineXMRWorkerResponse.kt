package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.minexmr

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

// {"balance":"0.018161066700","expired":"0.000000000000","hashes":"120222592","hashrate":"11196.01","invalid":"0.000000000000","lastShare":"1471366238","manp":"10","oldhr":"11504","paid":"0.002340570000","thold":"0.001000000000"}

@Keep
@KeepClassMembers
data class MineXMRWorkerResponse(
    val address: String?,
    val balance: String,
    val expired: String,
    val hashes: String?,
    val hashrate: Double,
    val invalid: String,
    val lastShare: String?,
    val manp: String,
    val oldhr: Double,
    val paid: String,
    val thold: String
)

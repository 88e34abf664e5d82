package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kano

/**
 * DTO for KanoPool Hashrate API data.
 */

data class KanoHashrateResponse(
    val STAMP: String?,
    val blockacc: String?,
    val blockerr: String?,
    val currndiff: String?,
    val lastbc: String?,
    val lastblock: String?,
    val lastblockheight: String?,
    val lastheight: String?,
    val p_hashrate1hr: String?,
    val p_hashrate5m: String?,
    val u_hashrate1hr: String?,
    val u_hashrate5m: String?
)

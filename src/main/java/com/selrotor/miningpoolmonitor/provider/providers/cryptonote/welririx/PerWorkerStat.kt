/*
 * Holds one worker's id, hashes, hashrate and last share as nullable strings, so callers must
 * null-check them.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.welririx

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PerWorkerStat(
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val workerId: String?
)

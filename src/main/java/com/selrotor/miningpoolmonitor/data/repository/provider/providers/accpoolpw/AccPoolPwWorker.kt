/*
 * Holds one worker's connection count, hashrate readings, last share and name, all as nullable
 * strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class AccPoolPwWorker(
    val connections: String?,
    val hashrate: String?,
    val hashrate12: String?,
    val hashrate24: String?,
    val hashrate3: String?,
    val hashrate6: String?,
    val last_share: String?,
    val worker: String?
)

/*
 * Holds one worker's name and hashrate, with the hashrate kept as text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairhashWorker(
        val hashrate: String,
        val name: String
)

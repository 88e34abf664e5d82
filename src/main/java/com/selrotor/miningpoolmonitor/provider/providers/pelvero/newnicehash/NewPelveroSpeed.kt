/*
 * Holds one algorithm's speed entry; speed stays a String, so any arithmetic needs parsing first.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroSpeed(
        val algorithm: String,
        val displaySuffix: String,
        val speed: String,
        val title: String
)

/*
 * Holds one worker's statistics from the pool's response. Every field is nullable, so a value that
 * is missing can be null, and @Keep stops code shrinking from removing the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ravenpoolninja

import androidx.annotation.Keep

@Keep
data class RavenPoolNinjaWorker(

    val balance : Double?,
    val currRoundShares : Double?,
    val diff : Double?,
    val hashrate : Double?,
    val hashrateString : String?,
    val immature : Double?,
    val invalidshares : Double?,
    val lastShare : Long?,
    val luckDays : String?,
    val luckHours : String?,
    val name : String?,
    val paid : Double?,
    val shares : Double?
)

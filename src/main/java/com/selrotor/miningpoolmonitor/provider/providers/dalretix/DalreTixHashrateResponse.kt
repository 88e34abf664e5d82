/*
 * Holds nullable hashrate readings for three time windows.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalretix

import com.google.gson.annotations.SerializedName
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * SerializedName is needed because keys starting with a digit cannot be Kotlin property names.
 */
@KeepClassMembers
@Keep
data class DalreTixHashrateResponse(
    @SerializedName("12h")
    val h12: Double?,
    @SerializedName("24h")
    val h24: Double?,
    @SerializedName("5m")
    val m5: Double?
)

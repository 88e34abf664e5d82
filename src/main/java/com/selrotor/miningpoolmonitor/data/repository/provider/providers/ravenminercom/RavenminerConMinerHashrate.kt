/*
 * Holds nullable hashrate values for several time windows, plus a list of 24-hour samples.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerHashrate(

    val `12h`: Double?,
    val `1h`: Double?,
    val `24h`: Double?,
    val `5min`: Double?,
    val `6h`: Double?,
    val stats24h: List<RavenminerConMinerStats24h>?,
)

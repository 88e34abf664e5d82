/*
 * Wraps a MivitixData payload with a numeric code and a message string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mivitix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MivitixDataResponse(
    val code: Double,
    val data: MivitixData,
    val msg: String
)

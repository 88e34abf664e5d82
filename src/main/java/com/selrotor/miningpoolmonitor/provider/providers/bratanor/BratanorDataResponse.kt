/*
 * Holds a Bratanor response: a status string plus its Result payload.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bratanor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BratanorDataResponse(
    val result: Result,
    val status: String
)

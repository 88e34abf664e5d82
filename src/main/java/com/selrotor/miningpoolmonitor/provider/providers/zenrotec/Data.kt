/*
 * Wraps an Attributes record together with its own string id and type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Data(
    val attributes: Attributes,
    val id: String,
    val type: String
)

package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps these names. This type has the same shape as NewPelveroStatus but is distinct.
 */
@Keep
@KeepClassMembers
data class NewPelveroPowerMode(
        val description: String,
        val enumName: String
)

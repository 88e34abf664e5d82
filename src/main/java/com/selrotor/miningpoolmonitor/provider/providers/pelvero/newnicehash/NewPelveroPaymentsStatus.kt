package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps these names. This type has the same fields as NewPelveroPowerMode but is
 * separate.
 */
@Keep
@KeepClassMembers
data class NewPelveroPaymentsStatus(
        val description: String,
        val enumName: String
)

/*
 * Pairs an algorithm's readable description with its enum name; both fields are non-null strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroAlgorithm(val description: String,
                                val enumName: String)

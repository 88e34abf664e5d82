/*
 * Pairs a device type's readable description with its enum name, both non-null strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroDeviceType(val description: String,
                                 val enumName: String)

/*
 * Holds a currency as an enum name with its description, both plain strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroPaymentsCurrency(
    val description: String,
    val enumName: String
)

/*
 * Holds an account type as an enum name plus its description, both strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroPaymentsAccountType(
    val description: String,
    val enumName: String
)

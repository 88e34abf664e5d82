/*
 * Wraps a single nullable Account, so the whole account may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BrabeNiaTopAccountResponse(
    val account: Account?
)

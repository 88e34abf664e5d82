/*
 * Wraps one nullable FendeVelPool, so a null pool and a null field can both mean absent data.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelPoolStatusResponse(
    val pool: FendeVelPool?
)

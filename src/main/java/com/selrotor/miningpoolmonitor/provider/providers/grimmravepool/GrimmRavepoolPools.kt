/*
 * Wraps the pool statistics as a single GrimmRavepoolGrimm under the grimm property.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolPools(
   val grimm: GrimmRavepoolGrimm
)

/*
 * Wraps the per-algorithm section of a pool response, which holds only the equihash entry.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolAlgos(val equihash: GrimmRavepoolEquihash)

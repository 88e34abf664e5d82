/*
 * Groups an address with its list of Current entries, with names kept through ProGuard renaming.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class AlgoResult(
  val addr: String,
  val current: List<Current>
)

/*
 * Holds an address and its workers as untyped nested lists, so callers must cast each element
 * before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class WorkerResult(
  val addr: String,
  val workers: List<List<Any>>
)

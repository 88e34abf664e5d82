/*
 * Pairs a method string with its AlgoResult; ProGuard keeps the class and its member names.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class AlgoResponse(
  val method: String,
  val result: AlgoResult
)

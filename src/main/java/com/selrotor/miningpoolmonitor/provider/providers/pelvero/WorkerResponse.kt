/*
 * Pairs a method string with its WorkerResult; ProGuard keeps the class and its member names.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class WorkerResponse(
  val method: String,
  val result: WorkerResult
)

/*
 * Holds two string fields, both kept by name through ProGuard shrinking and renaming.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class Hashrate(
  val a: String,
  val rs: String
)

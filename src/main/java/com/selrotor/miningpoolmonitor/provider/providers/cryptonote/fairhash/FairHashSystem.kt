/*
 * Holds the server's load and core count as two Long values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashSystem(
  val load: Long,
  val number_cores: Long
)

/*
 * Describes one mining port by its description, difficulty, port number and type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashPort(
  val desc: String,
  val difficulty: Long,
  val port: Long,
  val type: String
)

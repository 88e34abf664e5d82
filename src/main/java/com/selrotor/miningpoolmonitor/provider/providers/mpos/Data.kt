/*
 * Groups a required Personal value with a Balance value that may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Data(
  val personal: Personal,
  val balance: Balance?
)

/*
 * Holds valid and invalid share counts, both stored as Double values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Shares(val valid: Double, val invalid: Double)

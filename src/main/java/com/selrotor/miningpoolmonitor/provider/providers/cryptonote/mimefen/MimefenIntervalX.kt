/*
 * One sample within a series; every figure is nullable except sharesvalid, so readers need null
 * checks on the others.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.mimefen

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers

data class MimefenIntervalX(val hashrate:Double?,
                    val interval:Double?,
                    val rewards:Double?,
                    val sharesinvalid:Double?,
                    val sharesvalid:Double)

/*
 * Holds a single nullable Miner, so callers must null-check it first.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class FendeVelUserBalanceResponse(val miner: Miner?)

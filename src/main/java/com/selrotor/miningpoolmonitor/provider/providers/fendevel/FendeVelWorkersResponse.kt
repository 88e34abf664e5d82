/*
 * Holds a single nullable FendeVelMiner, so callers must null-check it.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class FendeVelWorkersResponse(val miner: FendeVelMiner?)

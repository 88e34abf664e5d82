/*
 * Holds a single nullable FendeVelSharesMiner, which readers must null-check before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelUserSharesResponse(val miner: FendeVelSharesMiner?)

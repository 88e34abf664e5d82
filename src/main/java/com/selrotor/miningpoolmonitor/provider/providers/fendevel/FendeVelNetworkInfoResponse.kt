/*
 * Wraps a single nullable FendeVelNetwork, so callers must unwrap two levels of null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelNetworkInfoResponse(
    val network: FendeVelNetwork?
)

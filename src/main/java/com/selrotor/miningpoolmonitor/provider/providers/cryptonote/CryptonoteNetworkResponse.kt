/*
 * Pairs a Network record with a Pool record as one response, and both properties are declared
 * non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CryptonoteNetworkResponse(
    val network: Network,
    val pool: Pool
)

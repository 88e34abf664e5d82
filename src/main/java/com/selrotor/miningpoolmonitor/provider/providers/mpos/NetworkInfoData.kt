/*
 * Holds one pool-status record with a String pool name and a Double efficiency; the other figures
 * are typed Any, so their runtime types are not fixed.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetworkInfoData(val pool_name: String, val hashrate: Any, val efficiency: Double, val workers: Any, val currentnetworkblock: Any, val
nextnetworkblock: Any, val networkdiff: Any, val esttime: Any, val estshares: Any, val timesincelast: Any, val nethashrate: Any)

/*
 * Pairs a status string with a non-null NetworkStatus payload in data.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetworkResponse(val status: String, val data: NetworkStatus)

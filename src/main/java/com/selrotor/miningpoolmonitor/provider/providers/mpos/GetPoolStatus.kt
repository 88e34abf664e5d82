/*
 * Wraps the pool status payload as one non-null NetworkInfoData value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GetPoolStatus(val data: NetworkInfoData)

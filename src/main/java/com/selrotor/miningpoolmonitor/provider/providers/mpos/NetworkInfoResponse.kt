/*
 * Wraps a single non-null GetPoolStatus, kept intact by ProGuard keep annotations.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetworkInfoResponse(val getpoolstatus: GetPoolStatus)

/*
 * Pairs a list of WorkerData entries with a Boolean success flag; the list may be empty.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NinetyNineWorkersResponse(val data: List<WorkerData>, val success: Boolean)

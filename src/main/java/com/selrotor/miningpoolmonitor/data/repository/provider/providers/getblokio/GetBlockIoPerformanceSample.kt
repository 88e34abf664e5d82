/*
 * Has the same two nullable fields as GetBlockIoPerformance: a creation string and a worker map.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class GetBlockIoPerformanceSample (
    val created: String?,
    val workers: HashMap<String, GetBlockIoWorker>?
)

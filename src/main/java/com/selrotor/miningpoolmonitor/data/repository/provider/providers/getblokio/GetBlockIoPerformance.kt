/*
 * Holds a creation timestamp string and a string-keyed map of workers, both nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class GetBlockIoPerformance (
    val created: String?,
    val workers: HashMap<String, GetBlockIoWorker>?
)

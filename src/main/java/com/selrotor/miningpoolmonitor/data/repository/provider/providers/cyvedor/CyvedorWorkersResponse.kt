/*
 * Wraps a nullable map from string keys to worker records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class CyvedorWorkersResponse(
    val workers: HashMap<String, CyvedorWorker>?
)

/*
 * Holds an address and worker rows typed List<List<Any>>, so readers must cast each element
 * themselves.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class WorkerResult(
    val addr: String,
    val workers: List<List<Any>>
)

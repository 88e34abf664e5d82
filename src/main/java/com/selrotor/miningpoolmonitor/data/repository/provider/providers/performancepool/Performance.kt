/*
 * Pairs a created string with workers, a nullable String-to-Worker map that callers must
 * null-check.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class Performance(
        val created: String,
        val workers: HashMap<String, Worker>?
)

/*
 * Holds a Result payload alongside a status string; neither may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bratanor

data class BratanorDataResponse(
    val result: Result,
    val status: String
)

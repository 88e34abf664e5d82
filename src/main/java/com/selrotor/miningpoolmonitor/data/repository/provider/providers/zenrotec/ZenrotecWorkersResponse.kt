/*
 * Groups Zenrotec workers by coin; each per-coin list is nullable, so callers must handle a
 * missing coin.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class ZenrotecWorkersResponse(
    val eth: List<Worker>?,
    val dbix: List<Worker>?,
    val etc: List<Worker>?,
    val exp: List<Worker>?,
    val music: List<Worker>?
)

/*
 * Wraps the total count of blocks found as a single Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool

data class Blocks(
    val totalFound: Long
)

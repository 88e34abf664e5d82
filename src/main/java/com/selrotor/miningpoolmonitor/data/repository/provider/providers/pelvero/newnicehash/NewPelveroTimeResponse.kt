/*
 * Wraps a single server time value stored as a Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroTimeResponse(
    val serverTime: Long
)

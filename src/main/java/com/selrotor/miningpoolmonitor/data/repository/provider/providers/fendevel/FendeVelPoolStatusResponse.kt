/*
 * Wraps one nullable FendeVelPool, so callers must null-check it before reading its fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelPoolStatusResponse(
    val pool: FendeVelPool?
)

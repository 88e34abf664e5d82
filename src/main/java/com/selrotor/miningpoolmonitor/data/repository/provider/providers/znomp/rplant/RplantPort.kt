/*
 * Describes a port's difficulty and TLS flags, with nested RplantVarDiff settings, and every field
 * may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

@Keep
data class RplantPort(
    val diff: Double?,
    val showtls: Boolean?,
    val stratumId: String?,
    val tls: Boolean?,
    val varDiff: RplantVarDiff?,
    val vard: Boolean?
)

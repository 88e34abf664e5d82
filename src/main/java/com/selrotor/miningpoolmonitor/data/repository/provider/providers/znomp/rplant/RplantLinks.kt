/*
 * Holds Rplant link fields, all nullable strings except btime, which is a nullable Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant

import androidx.annotation.Keep

@Keep
data class RplantLinks(
    val be: String?,
    val beb: String?,
    val bet: String?,
    val btalk: String?,
    val btime: Double?,
    val discord_: String?,
    val ex1: String?,
    val ex2: String?,
    val github: String?,
    val site: String?,
    val telegram: String?
)

/*
 * Models a Poolflare workers reply: a nullable data payload plus a nullable status flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflareWorkersResponse(
    val `data`: PoolflareWorkersData?,
    val status: Boolean?
)

/*
 * Wraps a single non-null Stats value under the stats property.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools

data class StatsResponse(val stats: Stats)

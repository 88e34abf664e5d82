/*
 * Holds a balance and a last-share number, with a nullable hashrate kept as text.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools

data class Stats(val lastShare: Long,val balance: Double,val hashrate: String?,)

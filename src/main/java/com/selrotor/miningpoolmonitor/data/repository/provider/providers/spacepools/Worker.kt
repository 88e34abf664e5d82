/*
 * Holds one rig identifier with its hashrate kept as text, not a number.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools

data class Worker(val rigId: String, val hashRate: String)

/*
 * Worker reply with an optional Workers group for btc and zec.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix

data class RalrorixWorkerResponse(val btc: Workers?, val zec: Workers?)

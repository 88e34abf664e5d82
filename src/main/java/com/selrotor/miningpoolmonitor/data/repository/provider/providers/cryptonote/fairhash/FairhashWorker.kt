/*
 * Pairs a worker's name with its hashrate, which is kept as a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairhashWorker(val hashrate: String, val name: String)

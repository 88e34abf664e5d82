/*
 * Holds two chart series as untyped lists, so element shapes go unchecked.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairhashCharts (
    val hashrate: List<Any>,
    val totalhashrate: List<Any>
)

/*
 * Bundles one user's data: block, candidate and payment lists, charts, stats, and worker lists
 * keyed by string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class JaltetroCcUserResponse(
    val blocks: List<String>?,
    val candidates: List<String>?,
    val charts: JaltetroCcCharts,
    val payments: List<String>,
    val stats: JaltetroCcStats,
    val workers: HashMap<String, List<String>>?
)

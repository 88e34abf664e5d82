/*
 * Pairs a nullable worker list with a status flag that is non-nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet

data class MolePoolNetWorkersResponse(
    val `data`: List<MolePoolNetWorkersData>?,
    val status: Boolean
)

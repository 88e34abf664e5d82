/*
 * Holds active, all and inactive totals as nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdWorkersTotalCount(
    val active: Double?,
    val all: Double?,
    val inactive: Double?
)

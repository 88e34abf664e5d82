/*
 * Pairs a processor model name with a Double speed value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoCpu(
    val model: String,
    val speed: Double
)

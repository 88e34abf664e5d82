/*
 * One element of AlgoResult.current: a Double profitability with name, suffix and an integer algo
 * id.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class Current(
    val profitability: Double,
    val name: String,
    val suffix: String,
    val algo: Int
)

/*
 * Holds a coin's algorithm, family, name and type as four immutable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class Coin(
        val algorithm: String,
        val family: String,
        val name: String,
        val type: String
)

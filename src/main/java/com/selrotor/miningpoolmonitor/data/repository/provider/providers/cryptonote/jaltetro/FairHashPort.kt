/*
 * Describes one port entry by its number, type, description and difficulty, as immutable values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class FairHashPort(
        val desc: String,
        val difficulty: Long,
        val port: Long,
        val type: String
)

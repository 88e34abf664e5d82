/*
 * One port entry with its description, difficulty, port number and type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashPort(
    val desc: String,
    val difficulty: Long,
    val port: Long,
    val type: String,
)

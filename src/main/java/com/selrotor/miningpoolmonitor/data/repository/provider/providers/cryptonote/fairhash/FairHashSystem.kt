/*
 * Immutable system values, load and number_cores, both stored as Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashSystem(
    val load: Long,
    val number_cores: Long,
)

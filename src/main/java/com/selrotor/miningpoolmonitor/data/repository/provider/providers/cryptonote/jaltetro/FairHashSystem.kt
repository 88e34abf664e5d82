/*
 * Holds the system section of a stats response, with load and core count both stored as whole
 * numbers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class FairHashSystem(
        val load: Long,
        val number_cores: Long
)

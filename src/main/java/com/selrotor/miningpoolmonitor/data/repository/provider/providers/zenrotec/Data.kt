/*
 * Pairs an Attributes record with a String id and type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class Data(
    val attributes: Attributes,
    val id: String,
    val type: String
)

/*
 * Pairs a description string with an enum name; neither field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroAlgorithm(
    val description: String,
    val enumName: String
)

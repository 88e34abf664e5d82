/*
 * Holds one speed entry; the speed value is kept as a String, not a number.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroSpeed(
    val algorithm: String,
    val displaySuffix: String,
    val speed: String,
    val title: String
)

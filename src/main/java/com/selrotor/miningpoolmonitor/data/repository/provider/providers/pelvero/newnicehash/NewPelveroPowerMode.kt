/*
 * Holds a power mode as a description text plus an enum name.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroPowerMode(
    val description: String,
    val enumName: String
)

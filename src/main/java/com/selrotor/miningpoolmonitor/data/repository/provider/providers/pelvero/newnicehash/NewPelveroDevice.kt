/*
 * Describes one device: nested type, intensity, power mode and status objects, a speeds list, and
 * non-null Double readings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroDevice(
    val deviceType: NewPelveroDeviceType,
    val id: String,
    val intensity: NewPelveroIntensity,
    val load: Double,
    val name: String,
    val powerMode: NewPelveroPowerMode,
    val revolutionsPerMinute: Double,
    val speeds: List<NewPelveroSpeed>,
    val status: NewPelveroStatus,
    val temperature: Double
)

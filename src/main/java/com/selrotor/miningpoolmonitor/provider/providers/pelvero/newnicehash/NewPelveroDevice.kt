/*
 * Describes one device: its type, intensity, power mode and status as description and enum-name
 * pairs, plus numeric load, revolutions per minute, temperature and a list of speed readings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * All fields are declared non-null, unlike the account classes, and the numeric readings are
 * doubles rather than strings.
 */
@Keep
@KeepClassMembers
data class NewPelveroDevice(val deviceType: NewPelveroDeviceType,
                             val id: String,
                             val intensity: NewPelveroIntensity,
                             val load: Double,
                             val name: String,
                             val powerMode: NewPelveroPowerMode,
                             val revolutionsPerMinute: Double,
                             val speeds: List<NewPelveroSpeed>,
                             val status: NewPelveroStatus,
                             val temperature: Double)

/*
 * Pairs a notification string with its enabled flag as an immutable value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroNotification(
    val enabled: Boolean,
    val notification: String
)

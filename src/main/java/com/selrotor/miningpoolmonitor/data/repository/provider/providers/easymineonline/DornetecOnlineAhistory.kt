/*
 * Immutable value pairing a string m with a numeric ts; data class equality compares both.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

data class DornetecOnlineAhistory(
    val m: String,
    val ts: Double
)

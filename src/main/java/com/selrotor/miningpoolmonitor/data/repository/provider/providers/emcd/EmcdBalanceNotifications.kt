/*
 * Pairs an email and a telegram value, both nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdBalanceNotifications(
    val email: Double?,
    val telegram: Double?
)

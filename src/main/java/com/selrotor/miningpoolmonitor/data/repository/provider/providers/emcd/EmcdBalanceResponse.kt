/*
 * Groups per-coin balance records, notification values and a username, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdBalanceResponse(
    val bitcoin: EmcdBalance?,
    val litecoin: EmcdBalance?,
    val bitcoin_cash: EmcdBalance?,
    val bitcoin_sv: EmcdBalance?,
    val dash: EmcdBalance?,
    val eth: EmcdBalance?,
    val etc: EmcdBalance?,
    val notifications: EmcdBalanceNotifications?,
    val username: String?
)

/*
 * Immutable value holder for balance and payment figures, with no logic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

/**
 * All six fields are nullable and have no defaults.
 */
data class Revenue(
    val confirmedBalance: Double?,
    val dailyPaid: Double?,
    val totalPaid: Long?,
    val totalPaymentsSent: Double?,
    val totalRewardsCredited: Double?,
    val unconfirmedBalance: UnconfirmedBalance?
)

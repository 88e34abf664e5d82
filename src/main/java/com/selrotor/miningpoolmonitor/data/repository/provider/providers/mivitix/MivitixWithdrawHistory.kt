package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix

/**
 * One entry of MivitixData.withdrawHistory, a list that may itself be null.
 */
data class MivitixWithdrawHistory(
    val fee: Double,
    val timestamp: Long,
    val txHash: String,
    val value: Double
)

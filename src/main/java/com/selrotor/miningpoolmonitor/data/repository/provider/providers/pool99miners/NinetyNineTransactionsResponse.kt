/*
 * Pairs a success flag with a list of TransactionData entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class NinetyNineTransactionsResponse(val data: List<TransactionData>, val success: Boolean)

/*
 * Holds one payout: an amount, a timestamp string and tx.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool

data class OntopoolPayout(val amount: Long?, val timestamp: String?, val tx: String?)

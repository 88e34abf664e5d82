/*
 * Groups payment lists under three coin keys; any list may be null, so callers must check before
 * use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

data class DalreRenPaymentsResponse(
    val eth: List<DalreRenPayment>?,
    val etc: List<DalreRenPayment>?,
    val zil: List<DalreRenPayment>?
)

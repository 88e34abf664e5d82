/*
 * Holds a wallet status snapshot that nests UupoolWorker entries keyed by string in online and
 * UupoolPayment records in payments; every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.uupoolcn

data class UupoolWalletStatusResponse(
    val balance: Double?,
    val ethPayments: List<Any?>?,
    val hr1s: String?,
    val hr2s: String?,
    val offlineRecord: Double?,
    val offlineWorkers: Double?,
    val online: HashMap<String, UupoolWorker>?,
    val onlineRecord: Double?,
    val onlineWorkers: Double?,
    val paid: Long?,
    val payments: List<UupoolPayment>?
)

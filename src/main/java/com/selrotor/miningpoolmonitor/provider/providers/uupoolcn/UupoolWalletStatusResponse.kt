/*
 * Models a wallet status reply: balance, a Long paid total, worker counts and records as Doubles,
 * workers keyed by string in online, and typed and untyped payment lists.
 */
package com.selrotor.miningpoolmonitor.provider.providers.uupoolcn

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Both ProGuard annotations keep this class and its members from being stripped or renamed.
 */
@Keep
@KeepClassMembers
data class UupoolWalletStatusResponse(
        val balance: Double?,
        val ethPayments: List<Any>?,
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

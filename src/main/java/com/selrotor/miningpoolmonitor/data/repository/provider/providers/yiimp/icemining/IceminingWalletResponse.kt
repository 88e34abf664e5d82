/*
 * Groups a wallet's balance totals and coin fields with its IceminingUserPayment and
 * IceminingWorker lists.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining

/**
 * Both lists may be null as well as empty.
 */
data class IceminingWalletResponse(
    val balance: Double?,
    val coinAlgo: String?,
    val coinSymbol: String?,
    val total_earned: Double?,
    val total_paid: Double?,
    val total_unpaid: Double?,
    val total_unsold: Double?,
    val unsold: Double?,
    val user_payments: List<IceminingUserPayment>?,
    val userid: Double?,
    val workers: List<IceminingWorker>?,
)

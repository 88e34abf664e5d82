/*
 * Describes an account balance: amount, coin, gas limit, minimum payout and limits, payment
 * method, payout details and wallets, with limits and payout held as nested records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

/**
 * Fields typed Any? can hold values of any type, so callers must check the runtime type before
 * use.
 */
@Keep
data class DalreRenBalance(
    val amount: Double?,
    val coin: String?,
    val gas_limit: Double?,
    val max_gas_price: Any?,
    val max_gas_price_limits: DalreRenBalanceMaxGasPriceLimits?,
    val min_payout: String?,
    val min_payout_limits: DalreRenBalanceMinPayoutLimits?,
    val payment_method: String?,
    val payment_method_update_allowed_at: String?,
    val payment_method_updated_at: Any?,
    val payout: DalreRenBalancePayout?,
    val wallet: String?,
    val withdrawal_strategy: Any?,
    val withdrawal_wallet: Any?
)

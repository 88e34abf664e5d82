/*
 * Suspending block that starts loading transactions for the wallet through loadTransactionsFor,
 * forwarding the refresh flag and pool provider.
 */
package com.selrotor.miningpoolmonitor.ui.details

import com.selrotor.miningpoolmonitor.data.entity.Wallet
import kotlinx.coroutines.CoroutineScope
import util.PoolProvider

internal class WalletRefreshCoroutine(private val fragment: WalletDetailsFragment, private val wallet: Wallet, private val refresh: Boolean, private val pool: PoolProvider) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        load()
    }

    /**
     * The call does not suspend and runs directly on whichever dispatcher launched this block.
     */
    private fun load() {
        loadTransactionsFor(fragment, wallet, refresh, pool)
    }
}

/*
 * Suspending block that loads the wallet's transactions by calling loadTransactionsFor with the
 * fragment, the refresh flag and the pool provider.
 */
package com.selrotor.miningpoolmonitor.ui.details

import com.selrotor.miningpoolmonitor.data.entity.Wallet
import kotlinx.coroutines.CoroutineScope
import util.PoolProvider

internal class WalletRefreshAltCoroutine(private val fragment: WalletDetailsFragment, private val wallet: Wallet, private val refresh: Boolean, private val pool: PoolProvider) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        load()
    }

    /**
     * This function does not suspend, so the call runs to completion on the dispatcher that
     * started the block.
     */
    private fun load() {
        loadTransactionsFor(fragment, wallet, refresh, pool)
    }
}

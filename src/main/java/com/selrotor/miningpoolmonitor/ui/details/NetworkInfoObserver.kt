/*
 * Drives the network info card from a Resource stream: the card is hidden while loading, and on
 * success it is shown and filled through bindNetworkInfo.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.view.View
import com.selrotor.miningpoolmonitor.data.entity.NetworkInfo
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import databinding.WalletDetailsBinding
import resource.Resource
import util.PoolProvider

internal class NetworkInfoObserver(private val binding: WalletDetailsBinding, private val fragment: WalletDetailsFragment, private val pool: PoolProvider, private val wallet: Wallet) : Function1<Resource<NetworkInfo>, Unit> {
    override operator fun invoke(state: Resource<NetworkInfo>) {
        // Any other state leaves visibility unchanged, so a card that is already showing keeps its
        // last data.
        when (state) {
            is Resource.Loading ->
                binding.networkInfo.root.visibility = View.GONE
            is Resource.Success -> {
                binding.networkInfo.root.visibility = View.VISIBLE
                // bindNetworkInfo gets the fragment, pool provider and wallet as well as the new
                // data.
                bindNetworkInfo(fragment, pool, wallet, state.data)
            }
            else -> Unit
        }
    }
}

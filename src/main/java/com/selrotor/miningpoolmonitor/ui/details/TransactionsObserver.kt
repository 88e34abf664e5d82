/*
 * Shows the transactions section only for a successful result that holds at least one transaction,
 * and hides it while loading.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.view.View
import com.selrotor.miningpoolmonitor.data.entity.Transactions
import databinding.TransactionsBinding
import resource.Resource

internal class TransactionsObserver(private val binding: TransactionsBinding, private val fragment: WalletDetailsFragment) : Function1<Resource<Transactions>, Unit> {
    override operator fun invoke(state: Resource<Transactions>) {
        // Other states keep whatever visibility the section already has.
        when (state) {
            is Resource.Loading -> binding.root.visibility = View.GONE
            is Resource.Success ->
                if (!state.data.transactions.isNullOrEmpty()) {
                    binding.root.visibility = View.VISIBLE
                    bindTransactions(fragment, binding, state.data)
                } else {
                    binding.root.visibility = View.GONE
                }
            else -> Unit
        }
    }
}

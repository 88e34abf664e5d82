/*
 * Hides the loading view of the wallet details layout when invoked.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.view.View
import databinding.WalletDetailsBinding

internal class HideViewAction(private val binding: WalletDetailsBinding) : Function0<Unit> {
    override operator fun invoke() {
        // GONE also frees the space the view took in the layout.
        binding.loadingView.visibility = View.GONE
    }
}

package com.selrotor.miningpoolmonitor.activity.wizard

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The wizard's navigation arguments: the pool to open it on and the wallet to edit; either may be
 * absent.
 */
data class AddWalletWizardFragmentArgs(
    val poolProvider: String? = null,
    val walletId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddWalletWizardFragmentArgs {
            return AddWalletWizardFragmentArgs(bundle.getString("poolProvider"), bundle.getString("walletId"))
        }
    }
}

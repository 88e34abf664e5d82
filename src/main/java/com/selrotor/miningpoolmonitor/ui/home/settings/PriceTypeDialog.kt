package com.selrotor.miningpoolmonitor.ui.home.settings

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.rate.Currency
import com.selrotor.miningpoolmonitor.R

/**
 * Lists the price currencies; the chosen one's constant name goes back as the fragment result
 * "rk.ChoosePriceTypeDialog" under "key.price.type.name".
 */
class PriceTypeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currencies = Currency.values()
        val labels = currencies.map { "${it.name} - ${it.getName()}" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.price_currency_title)
            .setItems(labels) { _, which ->
                parentFragmentManager.setFragmentResult(
                    "rk.ChoosePriceTypeDialog",
                    bundleOf("key.price.type.name" to currencies[which].name)
                )
            }
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            PriceTypeDialog().show(fragmentManager, "PriceTypeDialog")
        }
    }
}

/*
 * Chart value formatter that renders a number together with the wallet's extLabel through
 * NumberFormatter.formatWithLabel.
 */
package com.selrotor.miningpoolmonitor.ui.details

import com.selrotor.miningpoolmonitor.data.entity.Wallet
import util.NumberFormatter

class ExtLabelFormatter(private val wallet: Wallet) : Chart.ValueFormatter {
    /**
     * The label is read from the wallet on each call.
     */
    override fun format(value: Double): String = NumberFormatter.formatWithLabel(value, wallet.extLabel)
}

/*
 * Formats chart values by truncating toward zero: 2.9 gives 2 and -2.9 gives -2.
 */
package com.selrotor.miningpoolmonitor.ui.details

class WholeNumberFormatter() : Chart.ValueFormatter {
    override fun format(value: Double): String = value.toLong().toString()
}

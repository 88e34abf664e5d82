/*
 * Formats chart values as the nearest integer: 2.5 gives 3 and -2.5 gives -2.
 */
package com.selrotor.miningpoolmonitor.ui.details

import kotlin.math.roundToInt

class RoundedValueFormatter() : Chart.ValueFormatter {
    override fun format(value: Double): String = value.roundToInt().toString()
}

/*
 * Sorts workers by name without regard to case, lowercasing with the default locale, so the order
 * can differ between locales.
 */
package com.selrotor.miningpoolmonitor.ui.details

import com.selrotor.miningpoolmonitor.data.entity.Worker
import java.util.Locale

class WorkerNameComparator() : Comparator<Worker> {
    override fun compare(w1: Worker, w2: Worker): Int = compareValues(w1.name.toLowerCase(Locale.getDefault()), w2.name.toLowerCase(Locale.getDefault()))
}

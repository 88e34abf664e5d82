/*
 * Orders transactions newest first, because the arguments are swapped so that a larger timestamp
 * sorts earlier.
 */
package com.selrotor.miningpoolmonitor.ui.details

import com.selrotor.miningpoolmonitor.data.entity.Transaction

class TimestampComparator() : Comparator<Transaction> {
    override fun compare(t1: Transaction, t2: Transaction): Int = compareValues(t2.timestamp, t1.timestamp)
}

/*
 * Holds change notes as two parallel lists of strings, named eng and rus.
 */
package com.selrotor.miningpoolmonitor.utils

data class ChangeLog(
    val changes: Changes
) {
    data class Changes(
        val eng: List<String>,
        val rus: List<String>
    )
}

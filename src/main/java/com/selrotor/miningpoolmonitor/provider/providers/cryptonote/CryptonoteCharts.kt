/*
 * Holds a response's charts section, whose only field is an untyped payments list.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CryptonoteCharts(
        val payments: List<Any>
)

/*
 * Pairs two address strings, stored under the names nmc and rsk.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MergeMiningAddresses(
    val nmc: String,
    val rsk: String
)

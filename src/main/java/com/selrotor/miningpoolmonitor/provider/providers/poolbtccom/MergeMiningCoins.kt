/*
 * Holds two strings under nmc and rsk, the same shape as MergeMiningAddresses.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MergeMiningCoins(
    val nmc: String,
    val rsk: String
)

/*
 * Pairs an nmc string with an rsk string as one immutable value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class MergeMiningCoins(
    val nmc: String,
    val rsk: String
)

/*
 * Holds two string addresses, one under nmc and one under rsk.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

data class MergeMiningAddresses(
    val nmc: String,
    val rsk: String
)

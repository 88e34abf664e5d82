/*
 * Pairs a monitor flag with a wallet string as one immutable value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class GrinMintSettings(
    val monitor: Boolean,
    val wallet: String
)

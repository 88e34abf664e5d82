/*
 * Holds three nullable strings for explorer base, transaction and wallet.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorExplorer(
    val base: String?,
    val tx: String?,
    val wallet: String?
)

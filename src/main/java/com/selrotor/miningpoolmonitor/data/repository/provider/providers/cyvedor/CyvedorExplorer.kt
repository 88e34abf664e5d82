/*
 * Nullable base, tx and wallet strings, kept from shrinking by @Keep.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorExplorer(
    val base: String?,
    val tx: String?,
    val wallet: String?
)

/*
 * One unMineable chain's settings: compatibility, enabled and default flags, name, network,
 * explorer address, payment threshold and regex strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

/**
 * Four fields typed Any? leave their value types open.
 */
@Keep
data class UnMineableMinerStatsChain(
    val compatible: Boolean?,
    val contract: Any?,
    val enabled: Boolean?,
    val enabled_auto_only: Boolean?,
    val explorer_address: String?,
    val is_default: Boolean?,
    val maintenance_message: Any?,
    val name: String?,
    val network: String?,
    val payment_threshold: String?,
    val regex: String?,
    val regex_memo: Any?,
    val token_standard: Any?
)

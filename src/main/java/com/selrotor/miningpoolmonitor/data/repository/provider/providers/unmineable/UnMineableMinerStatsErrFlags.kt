/*
 * Nullable unMineable miner error flags: missing memo, not activated, payment error and
 * restricted.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerStatsErrFlags(
    val missing_memo: Boolean?,
    val not_activated: Boolean?,
    val payment_error: Boolean?,
    val restricted: Boolean?
)

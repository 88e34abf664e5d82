/*
 * Holds a chart payments list whose element type is left as Any.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaCharts(
    val payments: List<Any>
)

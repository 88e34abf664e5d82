/*
 * Pairs a nullable MimefenInterval list with a non-null payments list whose elements are typed
 * only as Any.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen

data class MimefenCharts(
    val interval: List<MimefenInterval>?,
    val payments: List<Any>
)

package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix

/**
 * Wraps MivitixData with a numeric code and msg; data is declared non-null.
 */
data class MivitixDataResponse(
    val code: Double,
    val data: MivitixData,
    val msg: String
)

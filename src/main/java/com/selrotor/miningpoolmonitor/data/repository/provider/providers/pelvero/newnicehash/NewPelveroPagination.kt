package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Same fields as NewPelveroPaymentsPagination, but a separate type, so values must be copied
 * field by field between them.
 */
data class NewPelveroPagination(
    val page: Int,
    val size: Int,
    val totalPageCount: Int
)

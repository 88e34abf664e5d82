package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Matches NewPelveroPagination field for field; the two types are not interchangeable without an
 * explicit copy.
 */
data class NewPelveroPaymentsPagination(
    val page: Int,
    val size: Int,
    val totalPageCount: Int
)

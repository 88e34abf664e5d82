/*
 * Describes a paged payments listing: current page, page size and total page count.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroPaymentsPagination(
        val page: Int,
        val size: Int,
        val totalPageCount: Int
)

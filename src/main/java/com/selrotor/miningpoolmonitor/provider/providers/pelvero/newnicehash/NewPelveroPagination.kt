/*
 * Carries the current page, its size and the total page count as immutable integers.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroPagination(
    val page: Int,
    val size: Int,
    val totalPageCount: Int
)

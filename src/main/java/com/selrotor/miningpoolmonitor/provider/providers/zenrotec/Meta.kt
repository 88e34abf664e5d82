/*
 * Carries the current page number and the total page count for a paged result.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Meta(
    val page: Int,
    val total_pages: Int
)

/*
 * Holds two Int values, page and total_pages, with no bounds checks.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class Meta(
    val page: Int,
    val total_pages: Int
)

/*
 * Bundles a version string with the Data that holds the personal and balance values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class GetDashboardData(
    val version: String,
    val data: Data
)

/*
 * Immutable pairing of a pool's display name with its URL string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.entity

data class Pool(
    val name: String,
    val url: String
)

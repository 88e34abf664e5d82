/*
 * A plain holder of two String fields, with no parsing or conversion of its own.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class Hashrate(
    val a: String,
    val rs: String
)

/*
 * Pairs a nullable status code with a list of NetowrkData records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class SparkPoolNetowrkResponse (
    val code: Int?,
    val data: List<NetowrkData>
)

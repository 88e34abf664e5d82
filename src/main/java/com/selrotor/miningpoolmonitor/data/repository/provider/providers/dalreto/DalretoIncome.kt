/*
 * Records one income entry tied to a block by blockHash and Int blockHeight, with a status and
 * Double value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoIncome(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val blockHash: String,
    val blockHeight: Int,
    val status: String,
    val value: Double
)

/*
 * Price of one type in one currency, with a random id and creation timestamp by default.
 */
package com.selrotor.miningpoolmonitor.data.entity

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class Price(
    var id: String = UUID.randomUUID().toString(),
    var lastUpdate: Long = System.currentTimeMillis(),
    var type: String,
    var currency: String,
    var price: Float
) {
    companion object {
        /**
         * Marks an unknown price.
         */
        const val NO_PRICE = -1f
    }
}

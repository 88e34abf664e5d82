package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.Price
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * A coin price in one currency at one time; type is the coin's price tag.
 */
open class PriceDb(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var lastUpdate: Long = System.currentTimeMillis(),
    var type: String = "",
    var currency: String = "",
    var price: Float = Price.NO_PRICE
) : RealmObject() {

    constructor(price: Price) : this(price.id, price.lastUpdate, price.type, price.currency, price.price)

    // Null when the managed object is no longer valid
    fun convert(): Price? {
        return if (isValid) Price(id, lastUpdate, type, currency, price) else null
    }

    // Field names used in queries; they must match the property names above.
    companion object {
        const val LAST_UPDATE = "lastUpdate"
        const val TYPE = "type"
    }
}

package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.ValreVo
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A promoted pool's card, keyed by the pool provider's id.
 */
open class ValreVoDb(
    @PrimaryKey
    var poolProviderId: String = "",
    var promoted: Boolean = false,
    var name: String? = null,
    var url: String? = null,
    var activeMiners: Int? = null,
    var coins: Int? = null,
    var feeMin: Double? = null,
    var feeMax: Double? = null,
    var poolHashrate: Double? = null,
    var miningType: String? = null
) : RealmObject() {

    // Null when the managed object is no longer valid
    fun convert(): ValreVo? {
        return if (isValid) ValreVo(poolProviderId, promoted, name, url, activeMiners, coins, feeMin, feeMax,
                poolHashrate, miningType) else null
    }
}

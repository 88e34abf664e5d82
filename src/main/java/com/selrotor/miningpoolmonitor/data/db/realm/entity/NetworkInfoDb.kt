package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.NetworkInfo
import io.realm.RealmObject
import miningpool.data.provider.DataProvider

/**
 * Pool and network figures of one pool provider and wallet type; figures not given take
 * StatsDb.defaultValue().
 */
open class NetworkInfoDb(
    var lastUpdate: Long = System.currentTimeMillis(),
    providerId: String,
    typeName: String = "",
    var poolHashrate: Double = StatsDb.defaultValue(),
    var netHashrate: Double = StatsDb.defaultValue(),
    var difficulty: Double = StatsDb.defaultValue()
) : RealmObject() {

    // Stored under the field names that queries use.
    var poolProviderId: String = providerId
    var type: String = typeName

    val providerId: String
        get() = if (isValid) poolProviderId else ""

    val typeName: String
        get() = if (isValid) type else ""

    constructor() : this(providerId = "")

    constructor(providerId: String, typeName: String) : this(System.currentTimeMillis(), providerId, typeName)

    // Loaded within the period stats count as current (DataProvider)
    fun isNotOutdated(): Boolean = DataProvider.isCurrent(lastUpdate)

    // Null when the managed object is no longer valid
    fun convert(): NetworkInfo? {
        return if (isValid) NetworkInfo(lastUpdate, poolProviderId, type, poolHashrate, netHashrate, difficulty) else null
    }
}

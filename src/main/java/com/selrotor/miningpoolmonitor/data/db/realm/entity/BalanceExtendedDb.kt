package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended
import io.realm.RealmObject

/**
 * Unpaid and unconfirmed balance of one wallet in one currency (type), kept in StatsDb.
 */
open class BalanceExtendedDb(
    var walletId: String = "",
    var type: String = "",
    var balanceUnpaid: Float = StatsDb.Companion.noDataFloat,
    var balanceUnconfirmed: Float = StatsDb.Companion.noDataFloat
) : RealmObject() {

    // Null when the managed object is no longer valid
    fun convert(): BalanceExtended? {
        return if (isValid) BalanceExtended(walletId, type, balanceUnpaid, balanceUnconfirmed) else null
    }
}

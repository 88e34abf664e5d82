package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * An empty walletName marks Auth rows that existed before version 12, so the migration can find
 * and split them.
 */
internal object ClearWalletName : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        obj.setString("walletName", "")
    }
}

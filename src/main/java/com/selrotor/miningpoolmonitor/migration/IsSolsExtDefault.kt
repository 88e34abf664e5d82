package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Every existing WalletType row starts with isSolsExt false.
 */
internal object IsSolsExtDefault : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        obj.setBoolean("isSolsExt", false)
    }
}

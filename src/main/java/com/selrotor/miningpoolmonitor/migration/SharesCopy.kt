package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

internal object SharesCopy : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        // Widening Int to Long copies every value without loss.
        obj.setLong("shares_tmp", obj.getInt("shares").toLong())
    }
}

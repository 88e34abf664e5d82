package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

internal object ValidSharesCopy : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        // Widening Int to Long copies every value without loss.
        obj.setLong("validShares_tmp", obj.getInt("validShares").toLong())
    }
}

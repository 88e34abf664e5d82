package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

internal object PriceFromUsd : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        // Only the USD value is kept; EUR is dropped afterwards.
        obj.setFloat("price", obj.getFloat("usd"))
    }
}

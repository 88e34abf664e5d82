package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

import java.util.UUID

/**
 * A fresh random UUID per row gives the new "id" primary key distinct values.
 */
internal object RandomUuidId : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        obj.setString("id", UUID.randomUUID().toString())
    }
}

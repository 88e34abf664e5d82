package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

import java.util.UUID

internal class UniqueIdGenerator(private val generated: MutableList<String>) : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        var id = UUID.randomUUID().toString()
        // Redraw until the id is absent from the shared list, so ids stay unique across every
        // wallet in one pass.
        while (generated.contains(id)) {
            id = UUID.randomUUID().toString()
        }
        generated.add(id)
        obj.setString("id", id)
    }
}

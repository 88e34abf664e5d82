package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Seed the new hashrate-drop threshold column on existing rows with 15.
 */
internal object DefaultHashrateThreshold : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        // Existing Settings rows start at 15 when the column is added.
        obj.setInt("hashrateDropThreshold", 15)
    }

}

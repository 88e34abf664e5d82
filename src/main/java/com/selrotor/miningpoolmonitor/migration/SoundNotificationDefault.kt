package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Existing Settings rows get sound notifications on when the column is added.
 */
internal object SoundNotificationDefault : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        obj.setBoolean("soundNotification", true)
    }
}

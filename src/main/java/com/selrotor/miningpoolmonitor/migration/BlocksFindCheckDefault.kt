package com.selrotor.miningpoolmonitor.migration

import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Defaults the new BLOCKS_FIND_CHECK flag for existing users to `true`.
 */
internal object BlocksFindCheckDefault : RealmObjectSchema.Function {

    /**
     * Used only when the column was just added, so existing Settings rows end with block checks
     * switched on.
     */
    override fun apply(obj: DynamicRealmObject) {
        obj.setBoolean(SettingsDb.BLOCKS_FIND_CHECK, true)
    }
}

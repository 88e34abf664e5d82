package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Populate the new "extLabel" column for every existing WalletType row
 * from the `isSolsExt` flag and the wallet type name.
 */
internal object ExtLabelFromName : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        val isSolsExt = obj.getBoolean("isSolsExt")
        // A true isSolsExt always gives "sol/s". Otherwise the name is matched ignoring case: beam
        // or zcash give "sol/s", grin gives "gps", and anything else, including null, gives "h/s".
        val extLabel = if (isSolsExt) {
            "sol/s"
        } else {
            val name = obj.getString("name")
            when {
                name.equals("beam", ignoreCase = true) -> "sol/s"
                name.equals("zcash", ignoreCase = true) -> "sol/s"
                name.equals("grin", ignoreCase = true) -> "gps"
                else -> "h/s"
            }
        }
        obj.setString("extLabel", extLabel)
    }

}

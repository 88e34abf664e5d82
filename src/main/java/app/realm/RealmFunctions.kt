@file:JvmName("RealmFunctions")

package app.realm

import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb
import io.realm.Realm
import io.realm.RealmResults

// Kotlin entry points to the Realm helpers in RealmExtensionsKt.

fun getDefaultRealm(): Realm = RealmExtensionsKt.getDefaultRealm()

fun Realm.getSettings(): SettingsDb = RealmExtensionsKt.getSettings(this)

fun Realm.queryPromotedPools(): RealmResults<ValreVoDb>? = RealmExtensionsKt.queryPromotedPools(this)

fun Realm.clearPromotedPools() = RealmExtensionsKt.clearPromotedPools(this)

fun Realm.savePromotedPools(promotedPools: List<ValreVoDb?>) = RealmExtensionsKt.savePromotedPools(this, promotedPools)

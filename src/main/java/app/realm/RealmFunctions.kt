@file:JvmName("RealmFunctions")

package app.realm

import app.analytics.Analytics
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import io.realm.Realm
import io.realm.RealmResults

// Kotlin entry points to the Realm helpers in RealmExtensionsKt.

fun getDefaultRealm(): Realm = RealmExtensionsKt.getDefaultRealm()

fun Realm.getSettings(): SettingsDb = RealmExtensionsKt.getSettings(this)

fun Realm.queryPromotedPools(): RealmResults<ValreVoDb>? = RealmExtensionsKt.queryPromotedPools(this)

fun Realm.clearPromotedPools() = RealmExtensionsKt.clearPromotedPools(this)

fun Realm.savePromotedPools(promotedPools: List<ValreVoDb?>) = RealmExtensionsKt.savePromotedPools(this, promotedPools)

fun writeToDefaultRealm(block: (Realm) -> Unit) = RealmExtensionsKt.writeToDefaultRealm(block)

fun Realm.saveTransactions(transactions: TransactionsDb, analytics: Analytics? = null) = RealmExtensionsKt.saveTransactions(this, transactions, analytics)

fun Realm.saveNetworkInfo(networkInfo: NetworkInfoDb) = RealmExtensionsKt.saveNetworkInfo(this, networkInfo)

fun Realm.findLatestStatsForWallet(wallet: WalletDb): StatsDb? = RealmExtensionsKt.findLatestStatsForWallet(this, wallet)

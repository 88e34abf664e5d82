@file:JvmName("RealmFunctions")

package app.realm

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

// Kotlin entry points to the Realm helpers in RealmExtensionsKt.

fun getDefaultRealm(): Realm = RealmExtensionsKt.getDefaultRealm()

fun Realm.getSettings(): SettingsDb = RealmExtensionsKt.getSettings(this)

fun Realm.queryPromotedPools(): RealmResults<ValreVoDb>? = RealmExtensionsKt.queryPromotedPools(this)

fun Realm.clearPromotedPools() = RealmExtensionsKt.clearPromotedPools(this)

fun Realm.savePromotedPools(promotedPools: List<ValreVoDb?>) = RealmExtensionsKt.savePromotedPools(this, promotedPools)

fun Realm.findWalletById(id: String): WalletDb? = RealmExtensionsKt.findWalletById(this, id)

fun Realm.findCurrentStatsForWallet(wallet: WalletDb): StatsDb? = RealmExtensionsKt.findCurrentStatsForWallet(this, wallet)

fun Realm.findLatestStatsForWallet(wallet: WalletDb): StatsDb? = RealmExtensionsKt.findLatestStatsForWallet(this, wallet)

fun Realm.findNetworkInfoForWallet(wallet: WalletDb): NetworkInfoDb? = RealmExtensionsKt.findNetworkInfoForWallet(this, wallet)

fun Realm.findTransactionsForWallet(wallet: WalletDb): TransactionsDb? = RealmExtensionsKt.findTransactionsForWallet(this, wallet)

// All stored stats of a wallet, oldest first, as the charts draw them.
fun Realm.findStatsHistory(walletId: String): RealmResults<StatsDb>? =
    where(StatsDb::class.java).equalTo(StatsDb.WALLET_ID, walletId).sort(StatsDb.LAST_UPDATE, Sort.ASCENDING).findAll()

fun Realm.queryWallets(): RealmResults<WalletDb>? = RealmExtensionsKt.queryWallets(this)

fun Realm.generateUniqueId(): String = RealmExtensionsKt.generateUniqueId(this)

fun Realm.addWalletIfAbsent(wallet: WalletDb) = RealmExtensionsKt.addWalletIfAbsent(this, wallet)

fun Realm.deleteWalletById(uniqueId: String) = RealmExtensionsKt.deleteWalletById(this, uniqueId)

fun Realm.deleteStatsForWallet(wallet: WalletDb) = RealmExtensionsKt.deleteStatsForWallet(this, wallet)

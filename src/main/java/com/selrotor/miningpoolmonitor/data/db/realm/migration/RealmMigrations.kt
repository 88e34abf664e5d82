/*
 * Upgrades a Realm database in place from the schema version it was opened at to the current one.
 * A local counter starts at the old version. Each `if` block handles exactly one source version
 * and then increments the counter, so the blocks run in sequence within a single call, e.g.
 * version 0 goes through every block. Blocks change the schema through DynamicRealm's schema API
 * and rewrite existing rows, either in transform lambdas or by querying and creating objects on
 * the same DynamicRealm. Later blocks read fields that earlier blocks added, such as Wallet.id
 * from the version-10 step. equals and hashCode make all instances equal to each other.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.migration

import android.util.Log
import app.format.CoinRegistry
import app.pool.StaticPoolWalletTypes
import app.rate.Currency
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmMigration
import java.util.Locale
import java.util.UUID

/**
 * Holds no state, so every instance migrates identically; the block chain in migrate is the only
 * logic.
 */
class RealmMigrations : RealmMigration {

    /**
     * Migration process for update db.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Log.e("RealmMigrations", "oldVersion: $oldVersion newVersion: $newVersion")
        val schema = realm.schema
        // Mutable copy of oldVersion that each block tests for equality and then increments.
        // newVersion is only logged, so how far the chain goes depends on the blocks alone.
        var mOldVersion = oldVersion
        if (mOldVersion == 0L) {
            // schema.get yields null for a missing class, so the whole safe-call chain becomes a
            // no-op. The transform gives every existing row a threshold of 15 instead of the
            // field's zero default.
            schema.get("Settings")?.addField("hashrateDropThreshold", Int::class.java)?.transform { obj ->
                obj.setInt("hashrateDropThreshold", 15)
            }
            // A rename keeps the stored values, unlike a remove-and-add.
            schema.get("Stats")?.renameField("avarageHashrate", "averageHashrate")
            mOldVersion++
        }
        if (mOldVersion == 1L) {
            // Auth is keyed by poolProviderId here, allowing one row per provider; the version-12
            // step moves the key to a new id field.
            val auth = schema.create("Auth")
            auth?.addField("poolProviderId", String::class.java)
                ?.addPrimaryKey("poolProviderId")
                ?.setRequired("poolProviderId", true)
                ?.addField("updateTime", Long::class.java)
                ?.addField("status", Boolean::class.java)
                ?.addField("email", String::class.java)
                ?.setRequired("email", true)
                ?.addField("token", String::class.java)
                ?.setRequired("token", true)
            mOldVersion++
        }
        if (mOldVersion == 2L) {
            // Stores one usd and one eur value per row; the version-14 step collapses them into a
            // single price field.
            val price = schema.create("Price")
            price?.addField("id", String::class.java)?.addPrimaryKey("id")
                ?.setRequired("id", true)
                ?.addField("type", String::class.java)
                ?.setRequired("type", true)
                ?.addField("lastUpdate", Long::class.java)
                ?.addField("usd", Float::class.java)
                ?.addField("eur", Float::class.java)
            mOldVersion++
        }
        if (mOldVersion == 3L) {
            schema.get("Worker")?.addField("lastShare", Long::class.java)
            schema.get("Stats")?.addField("blocksFoundDay", Int::class.java)
                ?.addField("blocksFoundMonth", Int::class.java)
                ?.addField("lastShare", Long::class.java)
            // The resulting schema is dereferenced with !! just below, so the Wallet step requires
            // this create call to succeed.
            val walletType = schema.create("WalletType")
                ?.addField("id", String::class.java)?.addPrimaryKey("id")
                ?.setRequired("id", true)
                ?.addField("name", String::class.java)
                ?.setRequired("name", true)
                ?.addField("isSolo", Boolean::class.javaPrimitiveType)
                ?.addField("priceTag", String::class.java)
                ?.setRequired("priceTag", true)

            // Each Wallet gains a link to a WalletType row built from its old free-text walletType
            // string. That string field is left in place.
            schema.get("Wallet")?.let {
                it.addRealmObjectField("type", walletType!!)
                    ?.transform { obj ->
                        val walletTypeMap = obj.getString("walletType")
                        // Case-insensitive, so a value such as "ETH Solo" yields true.
                        val isSolo = walletTypeMap.contains("solo", true)
                        val poolProviderId = obj.getString("poolProviderId")
                        // Wallets whose poolProviderId is not in the registry end this transform
                        // without a type link.
                        val coin = CoinRegistry.INSTANCE.findById(poolProviderId) ?: return@transform

                        // For StaticPoolWalletTypes coins, the registry entry is picked only by
                        // the name "Ethereum Classic", whatever the old string says.
                        val walletTypeDb: WalletTypeDb? = if (coin is StaticPoolWalletTypes) {
                            coin.walletTypes.firstOrNull { it.name == "Ethereum Classic" }
                        } else {
                            // The first registry type wins. It is either a type whose name
                            // contains "musicoin" when the old string contains "music", or a type
                            // whose lowercased name is a substring of the lowercased old string.
                            // Example: old "ethereum solo" matches a type named "Ethereum".
                            coin.walletTypes.firstOrNull { walletType2 ->
                                if (walletTypeMap.contains("music", ignoreCase = true) && walletType2.name.contains("musicoin", true)) {
                                    true
                                } else {
                                    walletTypeMap.lowercase(Locale.getDefault())
                                        .contains(walletType2.name.lowercase(Locale.getDefault())) &&
                                        if (isSolo) isSolo else true
                                }
                            }
                        }

                        val walletTypeRO: DynamicRealmObject

                        // With a match, name and priceTag are copied from the registry entry,
                        // while isSolo comes from the old string.
                        if (walletTypeDb != null) {
                            walletTypeRO = realm.createObject("WalletType", UUID.randomUUID().toString())
                            walletTypeRO.set("name", walletTypeDb.name)
                            walletTypeRO.set("isSolo", isSolo)
                            walletTypeRO.set("priceTag", walletTypeDb.priceTag)
                        } else {
                            // Without a match, an empty old string leaves the wallet untyped.
                            // Otherwise the raw string becomes both name and priceTag, with isSolo
                            // false.
                            if (walletTypeMap.isEmpty()) {
                                return@transform
                            }
                            // A fresh WalletType row with a random id is created per wallet, so
                            // wallets with identical types get separate rows.
                            walletTypeRO = realm.createObject("WalletType", UUID.randomUUID().toString())
                            walletTypeRO.set("name", walletTypeMap)
                            walletTypeRO.set("isSolo", false)
                            walletTypeRO.set("priceTag", walletTypeMap)
                        }
                        obj.set("type", walletTypeRO)
                    }
            }
            mOldVersion++
        }
        if (mOldVersion == 4L) {
            schema.get("Worker")?.addField("algo", String::class.java)
            mOldVersion++
        }
        if (mOldVersion == 5L) {
            val networkInfo = schema.create("NetworkInfo")
            // NetworkInfo rows are keyed by their lastUpdate timestamp.
            networkInfo?.addField("lastUpdate", Long::class.java)
                ?.addPrimaryKey("lastUpdate")
                ?.addField("poolProviderId", String::class.java)
                ?.setRequired("poolProviderId", true)
                ?.addField("type", String::class.java)
                ?.setRequired("type", true)
                ?.addField("poolHashrate", Double::class.java)
                ?.addField("netHashrate", Double::class.java)
                ?.addField("difficulty", Double::class.java)

            val transaction = schema.create("Transaction")
                ?.addField("id", Long::class.java)?.addPrimaryKey("id")
                ?.addField("address", String::class.java)
                ?.setRequired("address", true)
                ?.addField("type", String::class.java)
                ?.setRequired("type", true)
                ?.addField("amount", Double::class.java)
                ?.addField("timestamp", Long::class.java)
                ?.addField("timeFormatted", String::class.java)
                ?.setRequired("timeFormatted", true)
                ?.addField("blockhash", String::class.java)
                ?.setRequired("blockhash", true)
                ?.addField("confirmations", Int::class.java)

            // Transactions groups Transaction rows in a list; the !! requires the Transaction
            // class created above to exist.
            val transactions = schema.create("Transactions")
            transactions?.addField("lastUpdate", Long::class.java)
                ?.addPrimaryKey("lastUpdate")
                ?.addField("address", String::class.java)
                ?.setRequired("address", true)
                ?.addRealmListField("transactions", transaction!!)
            mOldVersion++
        }
        if (mOldVersion == 6L) {
            // no schema changes in this version
            mOldVersion++
        }
        if (mOldVersion == 7L) {
            // the field type is changed through a temporary field
            schema.get("Worker")?.addField("validShares_tmp", Long::class.java)
                ?.transform { obj ->
                    obj.setLong("validShares_tmp", obj.getInt("validShares").toLong())
                }?.removeField("validShares")?.renameField("validShares_tmp", "validShares")

            // The Stats.shares swap follows the same steps as Worker.validShares: add a Long temp,
            // copy the widened int, remove the old field, then rename. The rename can only take
            // the name after the old field is gone.
            schema.get("Stats")?.addField("shares_tmp", Long::class.java)
                ?.transform { obj ->
                    obj.setLong("shares_tmp", obj.getInt("shares").toLong())
                }?.removeField("shares")?.renameField("shares_tmp", "shares")
            mOldVersion++
        }
        if (mOldVersion == 8L) {
            val res = schema.get("Settings")
            // The field is added with a default of true only when absent; if it already exists,
            // its values are left untouched and only a log line is written.
            if (res?.hasField("soundNotification") != true) {
                schema.get("Settings")?.addField("soundNotification", Boolean::class.javaPrimitiveType)?.transform { obj ->
                    obj.setBoolean("soundNotification", true)
                }
            } else {
                Log.e("RealmMigrations", "soundNotification is already exists")
            }
            mOldVersion++
        }
        if (mOldVersion == 9L) {
            // isSolsExt lives only until the version-11 step, which reads it to derive extLabel
            // and then removes it.
            schema.get("WalletType")?.addField("isSolsExt", Boolean::class.java)?.transform { obj ->
                obj.setBoolean("isSolsExt", false)
            }
            mOldVersion++
        }
        if (mOldVersion == 10L) {
            // Ids already issued during this transform. The do-while regenerates on a repeat, so
            // the values are unique before id becomes the primary key.
            val addedUuids: MutableList<String> = ArrayList()
            val wallet = schema.get("Wallet")
            wallet?.addField("id", String::class.java)
                ?.setRequired("id", true)
                ?.transform { obj ->
                    var id: String
                    do {
                        id = UUID.randomUUID().toString()
                    } while (addedUuids.contains(id))
                    addedUuids.add(id)
                    obj.setString("id", id)
                }
                ?.removePrimaryKey()
                ?.addPrimaryKey("id")

            // lastUpdate values of Stats rows whose address has no Wallet. They are collected
            // inside the transform and deleted only after it finishes.
            val statsForDeletion: MutableList<Long> = ArrayList()
            val stats = schema.get("Stats")
            stats?.addField("poolProviderId", String::class.java)
                ?.setRequired(POOL_PROVIDER_ID, true)
                ?.transform { stat ->
                    val address = stat.getString(ADDRESS)
                    // If several wallets share the address, the first one found supplies
                    // poolProviderId.
                    val wallet2 = realm.where("Wallet")
                        .equalTo(ADDRESS, address)
                        .findFirst()

                    // Unmatched rows get "" here; they are then removed by the deletion loop
                    // below.
                    var poolProviderId = ""

                    if (wallet2 == null) {
                        // some wallet data is missed, remove stats later for this wallet address
                        statsForDeletion.add(stat.getLong(StatsDb.LAST_UPDATE))
                    }

                    val value = wallet2?.getString(POOL_PROVIDER_ID)
                    if (value != null) {
                        poolProviderId = value
                    }
                    stat.setString(POOL_PROVIDER_ID, poolProviderId)
                }

            // Deletes by lastUpdate, so every Stats row sharing that value is removed, not only
            // the unmatched one.
            for (lastUpdate in statsForDeletion) {
                realm.where("Stats")
                    .equalTo(StatsDb.LAST_UPDATE, lastUpdate)
                    .findAll()
                    .deleteAllFromRealm()
            }

            // Same address lookup as for Stats, but unmatched Transactions rows keep "" and are
            // not deleted.
            schema.get("Transactions")
                ?.addField("poolProviderId", String::class.java)
                ?.setRequired(POOL_PROVIDER_ID, true)
                ?.transform { transaction ->
                    transaction.setString(POOL_PROVIDER_ID, realm.where("Wallet")
                        .equalTo(ADDRESS, transaction.getString(ADDRESS))
                        .findFirst()?.let {
                            it.getString(POOL_PROVIDER_ID) ?: ""
                        } ?: "")
                }
            mOldVersion++
        }

        if (mOldVersion == 11L) {
            // extLabel is derived as follows. isSolsExt true gives "sol/s". Otherwise a name
            // containing "beam" or "zcash" gives "sol/s", "grin" gives "gps", and anything else
            // "h/s". Example: name "Grin" with isSolsExt false gives "gps". isSolsExt is removed
            // afterwards.
            schema.get("WalletType")?.let {
                it.addField("extLabel", String::class.java)?.setRequired("extLabel", true)?.transform { obj ->
                    val label = if (obj.getBoolean("isSolsExt")) {
                        "sol/s"
                    } else {
                        val name = obj.getString("name")
                        if (name.contains("beam", true) ||
                            name.contains("zcash", true)
                        ) {
                            "sol/s"
                        } else {
                            if (name.contains("grin", true)) {
                                "gps"
                            } else {
                                "h/s"
                            }
                        }
                    }
                    obj.setString("extLabel", label)
                }?.removeField("isSolsExt")
            }
            mOldVersion++
        }

        if (mOldVersion == 12L) {
            // Every existing Auth row gets walletName "" and a random id. The primary key moves
            // from poolProviderId to id, so one provider can now have several Auth rows.
            schema.get("Auth")?.let {
                it.addField("walletName", String::class.java)
                    ?.setRequired("walletName", true)
                    ?.transform { obj ->
                        obj.setString("walletName", "")
                    }
                    ?.addField("id", String::class.java)
                    ?.setRequired("id", true)
                    ?.transform { obj ->
                        obj.setString("id", UUID.randomUUID().toString())
                    }
                    ?.removePrimaryKey()
                    ?.addPrimaryKey("id")
            }

            // Because of the empty walletName just set, this query selects all pre-existing Auth
            // rows. Each is split into one new row per typed Wallet of the same provider; then the
            // "" rows are deleted by the same filter.
            realm.where("Auth")
                ?.equalTo("walletName", "")
                ?.findAll()?.let { oldAuthData ->
                    if (oldAuthData.isNotEmpty()) {
                        oldAuthData.forEach { auth ->
                            val poolProviderId = auth.getString(POOL_PROVIDER_ID)
                            val token = auth.getString("token")
                            val email = auth.getString("email")
                            val status = auth.getBoolean("status")
                            // for each auth we have wallet with address, and with type, find all params and create auth for each type

                            realm.where("Wallet")
                                ?.equalTo(POOL_PROVIDER_ID, poolProviderId)
                                ?.findAll()
                                ?.forEach { wallet ->
                                    val walletType = wallet.getObject("type")?.getString(WalletTypeDb.NAME) ?: return@forEach
                                    // New rows get a random id, take walletName from the wallet's
                                    // type name, and have updateTime reset to the current time.
                                    // Wallets without a type link are skipped.
                                    realm.createObject("Auth", UUID.randomUUID().toString())?.let {
                                        it.setLong("updateTime", System.currentTimeMillis())
                                        it.setString(POOL_PROVIDER_ID, poolProviderId)
                                        it.setString("walletName", walletType)
                                        it.setString("email", email)
                                        it.setString("token", token)
                                        it.setBoolean("status", status)
                                    }
                                }
                        }

                        // remove old auth data
                        realm.where("Auth")
                            ?.equalTo("walletName", "")
                            ?.findAll()?.deleteAllFromRealm()
                    }
                }
            mOldVersion++
        }

        if (mOldVersion == 13L) {
            val res = schema.get("Settings")
            // Same guard as the soundNotification step: default true is applied only when the
            // field is absent.
            if (res?.hasField("blocksFindCheck") != true) {
                schema.get("Settings")?.addField("blocksFindCheck", Boolean::class.javaPrimitiveType)?.transform { obj ->
                    obj.setBoolean("blocksFindCheck", true)
                }
            } else {
                Log.e("RealmMigrations", "Settings.BLOCKS_FIND_CHECK is already exists")
            }

            // Each Transactions row is linked by walletId to the first Wallet with the same
            // address and poolProviderId, or "" if none. Afterwards address and poolProviderId are
            // dropped, so walletId is the only link left. This relies on Wallet.id from the
            // version-10 step.
            schema.get("Transactions")?.let {
                it.addField("walletId", String::class.java)?.setRequired("walletId", true)?.transform { obj ->
                    val poolProviderId = obj.getString(POOL_PROVIDER_ID)
                    val address = obj.getString(ADDRESS)
                    val walletId = realm.where("Wallet")
                        ?.equalTo(ADDRESS, address)?.and()
                        ?.equalTo(POOL_PROVIDER_ID, poolProviderId)?.findAll()
                        ?.takeIf { res ->
                            res.isNotEmpty()
                        }?.let { res ->
                            res.first()?.getString("id")
                        } ?: ""
                    obj.setString("walletId", walletId)
                }?.removeField(ADDRESS)?.removeField(POOL_PROVIDER_ID)
            }

            // Same walletId resolution and field removal as for Transactions, applied to Stats.
            schema.get("Stats")?.let {
                it.addField(StatsDb.WALLET_ID, String::class.java)?.setRequired(StatsDb.WALLET_ID, true)?.transform { obj ->
                    val poolProviderId = obj.getString(POOL_PROVIDER_ID)
                    val address = obj.getString(ADDRESS)
                    val walletId = realm.where("Wallet")
                        ?.equalTo(ADDRESS, address)?.and()
                        ?.equalTo(POOL_PROVIDER_ID, poolProviderId)?.findAll()
                        ?.takeIf { res ->
                            res.isNotEmpty()
                        }?.let { res ->
                            res.first()?.getString("id")
                        } ?: ""
                    obj.setString(StatsDb.WALLET_ID, walletId)
                }?.removeField(ADDRESS)?.removeField(POOL_PROVIDER_ID)
            }
            mOldVersion++
        }

        if (mOldVersion == 14L) {
            // Existing Settings rows default to the USD currency string.
            schema.get("Settings")?.addField("priceTag", String::class.java)?.setRequired("priceTag", true)?.transform {
                it.setString("priceTag", Currency.USD.toString())
            }

            // Price collapses to one value taken from usd, and eur values are discarded; e.g. usd
            // 1.5 and eur 1.3 become price 1.5.
            schema.get("Price")
                ?.addField("price", Float::class.java)
                ?.transform {
                    it.setFloat("price", it.getFloat("usd"))
                }
                ?.removeField("usd")
                ?.removeField("eur")

            mOldVersion++
        }

        if (mOldVersion == 15L) {
            // Request rows are keyed by requestId, and every string field is required.
            schema.create("Request")
                ?.addField("requestId", String::class.java)
                ?.addPrimaryKey("requestId")
                ?.setRequired("requestId", true)
                ?.addField("walletId", String::class.java)
                ?.setRequired("walletId", true)
                ?.addField("url", String::class.java)
                ?.setRequired("url", true)
                ?.addField("response", String::class.java)
                ?.setRequired("response", true)
                ?.addField("error", String::class.java)
                ?.setRequired("error", true)
                ?.addField("status", Boolean::class.java)
                ?.addField("timestamp", Long::class.java)
                ?.addField("requestType", String::class.java)
                ?.setRequired("requestType", true)
                ?.addField("headers", String::class.java)
                ?.setRequired("headers", true)
                ?.addField("params", String::class.java)
                ?.setRequired("params", true)

            mOldVersion++
        }

        if (mOldVersion == 16L) {
            // BalanceExtended has no primary key; Stats holds its rows through the list field
            // added below.
            val balanceExtended = schema.create("BalanceExtended")
            balanceExtended?.addField("walletId", String::class.java)
                ?.setRequired("walletId", true)
                ?.addField("type", String::class.java)
                ?.setRequired("type", true)
                ?.addField("balanceUnpaid", Float::class.java)
                ?.addField("balanceUnconfirmed", Float::class.java)

            schema.get("Stats")?.let {
                it.addRealmListField("balanceExtended", balanceExtended)
            }
            mOldVersion++
        }

        if (mOldVersion == 17L) {
            // poolProviderId is the required primary key. setRequired(false) lets the numeric
            // fields hold null.
            schema.createWithPrimaryKeyField("ValreVo", POOL_PROVIDER_ID, String::class.java)
                ?.setRequired(POOL_PROVIDER_ID, true)
                ?.addField("promoted", Boolean::class.javaPrimitiveType)
                ?.addField("activeMiners", Int::class.java)
                ?.setRequired("activeMiners", false)
                ?.addField("coins", Int::class.java)
                ?.setRequired("coins", false)
                ?.addField("feeMin", Double::class.java)
                ?.setRequired("feeMin", false)
                ?.addField("feeMax", Double::class.java)
                ?.setRequired("feeMax", false)
                ?.addField("name", String::class.java)
                ?.addField("miningType", String::class.java)
                ?.addField("poolHashrate", Double::class.java)
                ?.setRequired("poolHashrate", false)
                ?.addField("url", String::class.java)

            // promotionEnabled is added without a transform; only the first Settings row found
            // below is set to true.
            schema.get("Settings")?.let {
                it.addField("promotionEnabled", Boolean::class.javaPrimitiveType)
            }
            val item = realm.where("Settings").findFirst()
            item?.setBoolean("promotionEnabled", true)

            Log.i("RealmMigrations", "RealmMigrations add ValreVo")
            mOldVersion++
        }

        // Each old Auth row fans out into one row per Wallet whose type name equals
        // its walletName under the same poolProviderId. The rows are collected as AuthDb during
        // the transform and written only after every Auth row is deleted; each new row gets its
        // own random id, since one old row can fan out to several wallets.
        if (mOldVersion == 18L) {
            // Built inside the transform while old fields are still readable, then consumed after
            // the bulk delete.
            val newAuthData = mutableListOf<AuthDb>()

            schema.get("Auth")?.let {
                it.addField("walletId", String::class.java)?.setRequired("walletId", true)?.transform { obj ->
                    val pp = obj.getString(POOL_PROVIDER_ID)
                    val walletName = obj.getString("walletName")
                    val updateTime = obj.getLong("updateTime")
                    val email = obj.getString("email")
                    val token = obj.getString("token")
                    val status = obj.getBoolean("status")

                    // "type.name" follows the Wallet-to-WalletType link from the version-3 step.
                    // An Auth row with no matching wallet adds nothing to newAuthData.
                    val walletsIds = realm.where("Wallet")
                        ?.equalTo("type.name", walletName)
                        ?.and()
                        ?.equalTo(POOL_PROVIDER_ID, pp)?.findAll() ?: emptyList()

                    newAuthData.addAll(
                        walletsIds.map { wallet ->
                            AuthDb(updateTime, UUID.randomUUID().toString(), wallet.getString("id"), pp, walletName, email, token, status)
                        }
                    )
                }
            }
            // Removes every Auth row, including those just given a walletId, leaving only the
            // buffered rows to be written.
            realm.where("Auth").findAll()?.deleteAllFromRealm()

            newAuthData.forEach { authDb ->
                realm.createObject("Auth", authDb.id)?.let {
                    it.setLong("updateTime", authDb.updateTime)
                    it.setString("walletId", authDb.walletId)
                    it.setString(POOL_PROVIDER_ID, authDb.poolProviderId)
                    it.setString("walletName", authDb.walletName)
                    it.setString("email", authDb.email)
                    it.setString("token", authDb.token)
                    it.setBoolean("status", authDb.status)
                }
            }

            // Neither field gets a transform; only the first Settings row found below receives
            // false and 15.
            schema.get("Settings")?.let {
                it.addField("hashrateIncrease", Boolean::class.javaPrimitiveType)
                    ?.addField("hashrateIncreaseThreshold", Int::class.javaPrimitiveType)
            }

            val item = realm.where("Settings").findFirst()
            item?.setBoolean("hashrateIncrease", false)
            item?.setInt("hashrateIncreaseThreshold", 15)

            mOldVersion++
        }

        if (mOldVersion == 19L) {
            // paymentOption and currency are added as required strings with no transform supplying
            // values.
            schema.get("WalletType")?.let {
                it.addField("paymentOption", String::class.java)?.setRequired("paymentOption", true)
            }

            schema.get("Price")?.let {
                it.addField("currency", String::class.java)?.setRequired("currency", true)
            }

            mOldVersion++
        }

        if (mOldVersion == 20L) {
            // Read once, so every existing wallet receives the same creationTimestamp: the time of
            // migration.
            val currentTimestamp = System.currentTimeMillis()
            schema.get("Wallet")?.let {
                it.addField("creationTimestamp", Long::class.java)?.transform { obj ->
                    obj.setLong("creationTimestamp", currentTimestamp)
                }
            }
        }

        Log.i("RealmMigrations", "done")
    }

    /**
     * @return the hashCode of this class.
     */
    override fun hashCode(): Int {
        // A constant hash is consistent with equals, which treats all instances as equal.
        return 37
    }

    /**
     * @return `true` if the objects are equals, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Any RealmMigrations instance equals any other, matching the stateless class.
        return other is RealmMigrations
    }

    companion object {
        /**
         * The last block handles version 20, one below this value.
         */
        const val DB_VERSION = 21L
        /**
         * Field name shared by the Wallet, Stats, Transactions, Auth and ValreVo classes in the
         * steps above.
         */
        const val POOL_PROVIDER_ID = "poolProviderId"
        /**
         * Wallet, Stats and Transactions field name, used for matching rows by address in the
         * steps above.
         */
        const val ADDRESS = "address"
    }
}

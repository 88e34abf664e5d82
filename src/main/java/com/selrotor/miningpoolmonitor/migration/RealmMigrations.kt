package com.selrotor.miningpoolmonitor.migration

import android.util.Log

import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb

import io.realm.DynamicRealm
import io.realm.RealmMigration

import java.util.ArrayList
import java.util.UUID

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The class for Realm migrations
 */
@Keep
@KeepClassMembers
class RealmMigrations : RealmMigration {

    /**
     * @brief Generate hashCode
     */
    override fun hashCode(): Int {
        // Constant because every instance is equal (see equals), which keeps hashCode consistent
        // with equals.
        return 37 // returns the same Int for all objects
    }

    /**
     * @param obj - an object to compare
     * @return true if obj is a RealmMigrations
     *
     * @brief Any two RealmMigrations instances are equal
     */
    override fun equals(obj: Any?): Boolean {
        // The class holds no state, so any two instances are interchangeable. Configurations built
        // with separate instances therefore compare equal.
        return obj is RealmMigrations
    }

    /**
     * Realm migration
     *
     * @param realm      - instance of Realm SDK
     * @param oldVersion - old version of database
     * @param newVersion - new version of database
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Each block moves version forward by one, so a single call chains every step from
        // oldVersion upward. For example, oldVersion 3 runs blocks 3 through 17 in order. Blocks
        // must stay ascending, and a step that skips version++ stops the chain there.
        var version = oldVersion
        Log.e("RealmMigrations", "oldVersion: $oldVersion newVersion: $newVersion")
        val schema = realm.schema


        // The transform fills every existing Settings row with the default threshold. The rename
        // keeps existing Stats values under the corrected name.
        if (version == 0L) {
            schema.get("Settings")?.addField("hashrateDropThreshold", Int::class.java)?.transform(
                DefaultHashrateThreshold
            )
            schema.get("Stats")?.renameField("avarageHashrate", "averageHashrate")
            version++
        }

        // Auth is keyed by poolProviderId here, which allows one Auth row per provider until block
        // 12 rekeys it by id.
        if (version == 1L) {
            schema.create("Auth")
                    ?.addField(POOL_PROVIDER_ID, String::class.java)
                    ?.addPrimaryKey(POOL_PROVIDER_ID)
                    ?.setNullable(POOL_PROVIDER_ID, true)
                    ?.addField("updateTime", Long::class.javaPrimitiveType)
                    ?.addField("status", Boolean::class.javaPrimitiveType)
                    ?.addField("email", String::class.java)
                    ?.setNullable("email", true)
                    ?.addField("token", String::class.java)
                    ?.setNullable("token", true)
            version++
        }


        if (version == 2L) {
            schema.create("Price")
                    ?.addField("id", String::class.java)
                    ?.addPrimaryKey("id")
                    ?.setNullable("id", true)
                    ?.addField("type", String::class.java)
                    ?.setNullable("type", true)
                    ?.addField("lastUpdate", Long::class.javaPrimitiveType)
                    ?.addField("usd", Float::class.javaPrimitiveType)
                    ?.addField("eur", Float::class.javaPrimitiveType)
            version++
        }

        if (version == 3L) {
            schema.get("Worker")?.addField("lastShare", Long::class.javaPrimitiveType)
            schema.get("Stats")
                    ?.addField("blocksFoundDay", Int::class.javaPrimitiveType)
                    ?.addField("blocksFoundMonth", Int::class.javaPrimitiveType)
                    ?.addField("lastShare", Long::class.javaPrimitiveType)

            // WalletType must exist before Wallet.type can reference it. The !! throws if create
            // returns null.
            val walletTypePriceTag = schema.create("WalletType")
                    ?.addField("id", String::class.java)
                    ?.addPrimaryKey("id")
                    ?.setNullable("id", true)
                    ?.addField("name", String::class.java)
                    ?.setNullable("name", true)
                    ?.addField("isSolo", Boolean::class.java)
                    ?.addField("priceTag", String::class.java)
                    ?.setNullable("priceTag", true)

            // The transform reads each Wallet's old walletType string and attaches a newly created
            // WalletType. Wallets it cannot resolve keep a null type.
            schema.get("Wallet")
                    ?.addRealmObjectField("type", walletTypePriceTag!!)
                    ?.transform(WalletTypeResolver(realm))
            version++
        }

        if (version == 4L) {
            schema.get("Worker")?.addField("algo", String::class.java)
            version++
        }

        if (version == 5L) {
            schema.create("NetworkInfo")
                    ?.addField("lastUpdate", Long::class.javaPrimitiveType)
                    ?.addPrimaryKey("lastUpdate")
                    ?.addField(POOL_PROVIDER_ID, String::class.java)
                    ?.setNullable(POOL_PROVIDER_ID, true)
                    ?.addField("type", String::class.java)
                    ?.setNullable("type", true)
                    ?.addField("poolHashrate", Double::class.java)
                    ?.addField("netHashrate", Double::class.java)
                    ?.addField("difficulty", Double::class.java)

            val transactionsField = schema.create("Transaction")
                    ?.addField("id", Long::class.javaPrimitiveType)
                    ?.addPrimaryKey("id")
                    ?.addField(ADDRESS, String::class.java)
                    ?.setNullable(ADDRESS, true)
                    ?.addField("type", String::class.java)
                    ?.setNullable("type", true)
                    ?.addField("amount", Double::class.java)
                    ?.addField("timestamp", Long::class.javaPrimitiveType)
                    ?.addField("timeFormatted", String::class.java)
                    ?.setNullable("timeFormatted", true)
                    ?.addField("blockhash", String::class.java)
                    ?.setNullable("blockhash", true)
                    ?.addField("confirmations", Int::class.javaPrimitiveType)


            val transactions = schema.create("Transactions")
                    ?.addField("lastUpdate", Long::class.javaPrimitiveType)
                    ?.addPrimaryKey("lastUpdate")
                    ?.addField(ADDRESS, String::class.java)
                    ?.setNullable(ADDRESS, true)

            transactions?.addRealmListField("transactions", transactionsField!!)

            version++
        }

        // No schema change at version 6; the block only keeps the chain moving.
        if (version == 6L) {
            version++
        }

        // A field's type is not changed in place. Each change adds a Long temp column, copies the
        // data, drops the Int column and takes over its name. The copy must run before
        // removeField.
        if (version == 7L) {

            // Update Type from Integer to Long
            schema.get("Worker")
                    ?.addField("validShares_tmp", Long::class.java)
                    ?.transform(ValidSharesCopy)
                    ?.removeField("validShares")
                    ?.renameField("validShares_tmp", "validShares")

            schema.get("Stats")
                    ?.addField("shares_tmp", Long::class.java)
                    ?.transform(SharesCopy)
                    ?.removeField("shares")
                    ?.renameField("shares_tmp", "shares")
            version++
        }


        //version: 8
        if (version == 8L) {
            // Skips the add when the column already exists, so existing values are left untouched.
            if (schema.get("Settings")?.hasField("soundNotification") == true) {
                Log.e("RealmMigrations", "soundNotification is already exists")
            } else {
                schema.get("Settings")
                        ?.addField("soundNotification", Boolean::class.java)
                        ?.transform(SoundNotificationDefault)
            }

            version++
        }

        // version: 9
        if (version == 9L) {
            schema.get("WalletType")
                    ?.addField("isSolsExt", Boolean::class.javaPrimitiveType)
                    ?.transform(IsSolsExtDefault)
            version++
        }


        // version: 10
        if (version == 10L) {

            // One list is shared by all Wallet rows so ids stay unique across the whole pass. Ids
            // are filled before the primary key moves to "id", because a key column needs distinct
            // values.
            val uniqueIds = ArrayList<String>()
            schema.get("Wallet")
                    ?.addField("id", String::class.java)
                    ?.setNullable("id", true)
                    ?.transform(UniqueIdGenerator(uniqueIds))
                    ?.removePrimaryKey()
                    ?.addPrimaryKey("id")

            // Collects lastUpdate of Stats rows whose address matches no Wallet. They are deleted
            // after the transform finishes, not while it iterates. Deletion is by lastUpdate, so
            // any Stats row sharing that value goes too.
            val orphanUniqueIds = ArrayList<Long>()
            schema.get("Stats")
                    ?.addField(POOL_PROVIDER_ID, String::class.java)
                    ?.setNullable(POOL_PROVIDER_ID, true)
                    ?.transform(PoolProviderFromWalletTracker(realm, orphanUniqueIds))

            for (orphan in orphanUniqueIds) {
                realm.where("Stats")
                        .equalTo(StatsDb.LAST_UPDATE, orphan)
                        .findAll()
                        .deleteAllFromRealm()
            }


            // Reads Wallet.poolProviderId, which this block leaves unchanged.
            schema.get("Transactions")
                    ?.addField(POOL_PROVIDER_ID, String::class.java)
                    ?.setNullable(POOL_PROVIDER_ID, true)
                    ?.transform(WalletPoolProviderBackfill(realm))


            version++
        }


        // version: 11
        if (version == 11L) {
            // extLabel is derived from isSolsExt, so the transform must run before that column is
            // removed.
            schema.get("WalletType")
                    ?.addField("extLabel", String::class.java)
                    ?.setNullable("extLabel", true)
                    ?.transform(ExtLabelFromName)
                    ?.removeField("isSolsExt")

            version++
        }


        // version: 12
        if (version == 12L) {
            // Existing Auth rows get walletName "" as a marker and a random id that replaces
            // poolProviderId as primary key.
            schema.get("Auth")
                    ?.addField("walletName", String::class.java)
                    ?.setNullable("walletName", true)
                    ?.transform(ClearWalletName)
                    ?.addField("id", String::class.java)
                    ?.setNullable("id", true)
                    ?.transform(RandomUuidId)
                    ?.removePrimaryKey()
                    ?.addPrimaryKey("id")

            // Each marked Auth row is copied once per Wallet of the same provider, carrying that
            // wallet's type name. For example, a provider with two wallets yields two new rows and
            // loses one old row. A provider with no wallets ends with no Auth.
            val auths = realm
                    .where("Auth")
                    ?.equalTo("walletName", "")
                    ?.findAll()

            if (auths != null && !auths.isEmpty()) {
                for (i in auths) {
                    val poolProviderId = i.getString(POOL_PROVIDER_ID)
                    val token = i.getString("token")
                    val email = i.getString("email")
                    val status = i.getBoolean("status")

                    val wallets = realm.where("Wallet")
                            ?.equalTo(POOL_PROVIDER_ID, poolProviderId)
                            ?.findAll()

                    wallets?.forEach { j ->
                        val walletType = j.getObject("type")
                        val walletName = walletType?.getString(WalletTypeDb.NAME)

                        val authh = realm.createObject("Auth", UUID.randomUUID().toString())
                        authh?.setLong("updateTime", System.currentTimeMillis())
                        authh?.setString(POOL_PROVIDER_ID, poolProviderId)
                        authh?.setString("walletName", walletName)
                        authh?.setString("email", email)
                        authh?.setString("token", token)
                        authh?.setBoolean("status", status)
                    }
                }

                // Copies get the wallet type name instead of the "" marker. This delete runs after
                // the loop, so only the originals are removed.
                realm
                        .where("Auth")
                        ?.equalTo("walletName", "")
                        ?.findAll()
                        ?.deleteAllFromRealm()
            }
            version++
        }

        // version: 13
        if (version == 13L) {
            // Same guard as block 8: the default is applied only when the column is new.
            if (schema.get("Settings")?.hasField(SettingsDb.BLOCKS_FIND_CHECK) == true) {
                Log.e("RealmMigrations", "Settings.BLOCKS_FIND_CHECK is already exists")
            } else {
                schema.get("Settings")
                        ?.addField(SettingsDb.BLOCKS_FIND_CHECK, Boolean::class.java)
                        ?.transform(BlocksFindCheckDefault)
            }

            // walletId is resolved from address and poolProviderId, so the transform must run
            // before both columns are removed.
            schema.get("Transactions")
                    ?.addField("walletId", String::class.java)
                    ?.setNullable("walletId", true)
                    ?.transform(WalletIdFromAddress(realm))
                    ?.removeField(ADDRESS)
                    ?.removeField(POOL_PROVIDER_ID)

            // Same resolution for Stats, again before address and poolProviderId are dropped.
            schema.get("Stats")
                    ?.addField(StatsDb.WALLET_ID, String::class.java)
                    ?.setNullable(StatsDb.WALLET_ID, true)
                    ?.transform(WalletIdFromAddressStats(realm))
                    ?.removeField(ADDRESS)
                    ?.removeField(POOL_PROVIDER_ID)

            version++
        }


        // version: 14
        if (version == 14L) {
            schema.get("Settings")
                    ?.addField("priceTag", String::class.java)
                    ?.setNullable("priceTag", true)
                    ?.transform(DefaultPriceTag)

            // price takes the USD value before usd and eur are removed. EUR values are not carried
            // over.
            schema.get("Price")
                    ?.addField("price", Float::class.javaPrimitiveType)
                    ?.transform(PriceFromUsd)
                    ?.removeField("usd")
                    ?.removeField("eur")

            version++
        }


        // version: 15
        if (version == 15L) {
            schema.create("Request")
                    ?.addField("requestId", String::class.java)
                    ?.addPrimaryKey("requestId")
                    ?.setNullable("requestId", true)
                    ?.addField("walletId", String::class.java)
                    ?.setNullable("walletId", true)
                    ?.addField("url", String::class.java)
                    ?.setNullable("url", true)
                    ?.addField("response", String::class.java)
                    ?.setNullable("response", true)
                    ?.addField("error", String::class.java)
                    ?.setNullable("error", true)
                    ?.addField("status", Boolean::class.javaPrimitiveType)
                    ?.addField("timestamp", Long::class.javaPrimitiveType)
                    ?.addField("requestType", String::class.java)
                    ?.setNullable("requestType", true)
                    ?.addField("headers", String::class.java)
                    ?.setNullable("headers", true)
                    ?.addField("params", String::class.java)
                    ?.setNullable("params", true)

            version++
        }



        // version: 16
        if (version == 16L) {
            // BalanceExtended is created first so the Stats list field has a target type.
            val balanceExtendedDb = schema.create("BalanceExtended")
            balanceExtendedDb
                    ?.addField("walletId", String::class.java)
                    ?.setNullable("walletId", true)
                    ?.addField("type", String::class.java)
                    ?.setNullable("type", true)
                    ?.addField("balanceUnpaid", Float::class.java)
                    ?.addField("balanceUnconfirmed", Float::class.java)

            schema.get("Stats")
                    ?.addRealmListField("balanceExtended", balanceExtendedDb)

            version++
        }



        // version: 17
        if ( version == 17L) {
            // At most one ValreVo row exists per poolProviderId, as it is the primary key.
            schema.createWithPrimaryKey("ValreVo", "poolProviderId", String::class.java)
                    ?.setNullable("poolProviderId", true)
                    ?.addField("promoted", Boolean::class.javaPrimitiveType)
                    ?.addField("activeMiners", Int::class.javaPrimitiveType)
                    ?.setNullable("activeMiners", false)
                    ?.addField("coins", Int::class.javaPrimitiveType)
                    ?.setNullable("coins", false)
                    ?.addField("feeMin", Double::class.javaPrimitiveType)
                    ?.setNullable("feeMin", false)
                    ?.addField("feeMax", Double::class.javaPrimitiveType)
                    ?.setNullable("feeMax", false)
                    ?.addField("name", String::class.java)
                    ?.addField("miningType", String::class.java)
                    ?.addField("poolHashrate", Double::class.java)
                    ?.setNullable("poolHashrate", false)
                    ?.addField("url", String::class.java)

            // A primitive boolean column, so existing rows start false until set below.
            schema.get("Settings")
                    ?.addField("promotionEnabled", Boolean::class.javaPrimitiveType)

            // Only the first Settings row is switched on. With no Settings row, nothing is set.
            realm.where("Settings").findFirst()?.setBoolean("promotionEnabled", true)
            Log.i("RealmMigrations", "RealmMigrations add ValreVo")
        }
        Log.i("RealmMigrations", "done")
    }


    /**
     * Column names shared by several tables in these steps.
     */
    companion object {
        const val ADDRESS = "address"
        const val POOL_PROVIDER_ID = "poolProviderId"
    }
}

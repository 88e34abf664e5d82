/*
 * Static helpers over a Realm database: query methods build where-queries on the entity classes,
 * and save, update and delete methods wrap their changes in blocks passed to writeToRealm.
 * writeToRealm is the shared write path: for a closed realm it opens the default instance, repeats
 * the write there and closes it again; inside an already open transaction it runs the block
 * directly; otherwise it starts a new transaction. Several readers return null, or a new
 * SettingsDb, when the realm is closed instead of querying it. saveStats uses findUnusedTimestamp
 * so that a stored stats entry never takes a lastUpdate another entry already holds.
 */
package app.realm;

import app.analytics.Analytics;

import android.util.Log;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.PriceDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RealmExtensionsKt {
    /**
     * No filter is applied, so the result is every ValreVoDb row; ClearPromotedPools deletes this
     * whole set.
     */
    public static final RealmResults<ValreVoDb> queryPromotedPools(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        return realm.where(ValreVoDb.class).findAll();
    }

    public static final TransactionsDb findTransactionsForWallet(Realm realm, WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // isValid is false for a wallet object that was deleted or whose realm is closed, so both
        // cases yield null before any query runs.
        if (realm.isClosed() || !walletDb.isValid()) {
            return null;
        }
        return findTransactionsByWalletId(realm, walletDb.getUniqueId());
    }

    public static final TransactionsDb findTransactionsByWalletId(Realm realm, String walletId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        if (realm.isClosed()) {
            return null;
        }
        // If several TransactionsDb rows share a walletId, sorting by lastUpdate descending makes
        // findFirst return the most recently updated one.
        return (TransactionsDb) realm.where(TransactionsDb.class).equalTo("walletId", walletId).sort("lastUpdate", Sort.DESCENDING).findFirst();
    }

    public static final WalletDb findWalletById(Realm realm, String id) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        return (WalletDb) realm.where(WalletDb.class).equalTo("id", id).findFirst();
    }

    public static final RealmResults<WalletDb> queryWallets(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        return realm.where(WalletDb.class).findAll();
    }

    /**
     * Both fields must match exactly, so the result holds only wallets with this address at this
     * pool provider.
     */
    public static final RealmResults<WalletDb> queryWalletsByAddressAndProvider(Realm realm, String address, String providerId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        return realm.where(WalletDb.class).equalTo("address", address).equalTo("poolProviderId", providerId).findAll();
    }

    public static final void saveNetworkInfo(Realm realm, final NetworkInfoDb networkInfoDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(networkInfoDb, "networkInfo");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm newRealm) {
                // findNetworkInfo returns only the newest entry for this provider and type, so
                // only that one is deleted before the new object is inserted.
                NetworkInfoDb existing = findNetworkInfo(newRealm, networkInfoDb.getProviderId(), networkInfoDb.getTypeName());
                if (existing != null) {
                    existing.deleteFromRealm();
                }
                newRealm.insert(networkInfoDb);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The class-level lock is shared with writeToRealm and writeToDefaultRealm; it is reentrant,
     * so the nested writeToRealm call and the recursive call below do not block themselves.
     */
    public static final synchronized void saveStats(Realm realm, final StatsDb statsDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(statsDb, "stats");
        if (realm.isClosed()) {
            Log.e("RealmExtension", "Realm.setStats. Realm is closed");
            // The stats go into a freshly opened default instance, which must be closed on every
            // path, whether the call succeeds or fails.
            Realm defaultRealm = getDefaultRealm();
            try {
                saveStats(defaultRealm, statsDb);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // closeFinally closes the instance and rethrows the original throwable; an
                    // error raised while closing is added to it as a suppressed exception.
                    CloseableKt.closeFinally(defaultRealm, th);
                }
            }
            CloseableKt.closeFinally(defaultRealm, null);
        } else {
            writeToRealm(realm, new Function1<Realm, Unit>() {
                @Override
                public Unit invoke(Realm it) {
                    // Example: if entries with lastUpdate 1000 and 1001 exist, freeTimestamp is
                    // 1002, and that value is written back into statsDb itself, so the caller's
                    // object also carries the shifted time.
                    long freeTimestamp = access$findUnusedTimestamp(it, statsDb.getLastUpdate());
                    // A value of -1 means all eleven candidate timestamps were taken, and the
                    // entry is then not saved at all.
                    if (freeTimestamp != -1L) {
                        if (statsDb.getLastUpdate() != freeTimestamp) {
                            statsDb.setLastUpdate(freeTimestamp);
                        }
                        it.insertOrUpdate(statsDb);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public static final void saveTransactions(Realm realm, final TransactionsDb transactionsDb, final Analytics analytics) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(transactionsDb, "transactions");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                try {
                    // The old children in its transactions list are deleted before their parent,
                    // because deleting the parent alone does not remove the linked TransactionDb
                    // objects.
                    TransactionsDb existing = findTransactionsByWalletId(it, transactionsDb.getWalletUniqueId());
                    if (existing != null && existing.isValid()) {
                        RealmList<TransactionDb> transactions = existing.getTransactions();
                        if (transactions != null) {
                            transactions.deleteAllFromRealm();
                        }
                        existing.deleteFromRealm();
                    }
                    it.insert(transactionsDb);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (analytics != null) {
                        Analytics.DefaultImpls.reportException$default(analytics, null, e, 1, null);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Bit 2 of mask marks analytics as omitted; for example, mask 2 passes null, while mask 0
     * passes the given analytics.
     */
    public static void saveTransactions$default(Realm realm, TransactionsDb transactionsDb, Analytics analytics, int mask, Object marker) {
        saveTransactions(realm, transactionsDb, (mask & 2) != 0 ? null : analytics);
    }

    /**
     * The wallet's own walletType field and the linked WalletTypeDb are both changed in one
     * transaction. checkNotNull throws if the wallet has no type, and that exception cancels the
     * transaction.
     */
    public static final void updateWalletType(Realm realm, final WalletDb walletDb, final String name, final String priceTag) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(priceTag, "priceTag");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                walletDb.setWalletType(name);
                WalletTypeDb type = walletDb.getType();
                Intrinsics.checkNotNull(type);
                type.setName(name);
                WalletTypeDb priceType = walletDb.getType();
                Intrinsics.checkNotNull(priceType);
                priceType.setPriceTag(priceTag);
                return Unit.INSTANCE;
            }
        });
    }

    public static final void savePrice(Realm realm, final PriceDb priceDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(priceDb, "price");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                // Uses insert rather than insertOrUpdate; queryPricesByType later sorts prices by
                // lastUpdate to put the newest first.
                it.insert(priceDb);
                return Unit.INSTANCE;
            }
        });
    }

    public static final void savePromotedPools(Realm realm, final List<? extends ValreVoDb> list) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(list, "promotedPools");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                // insertOrUpdate lets rows already present be overwritten by the incoming list
                // without clearing them first.
                it.insertOrUpdate(list);
                return Unit.INSTANCE;
            }
        });
    }

    // Runs the block in a write transaction; a closed realm is replaced by a fresh default instance.
    public static final synchronized void writeToRealm(Realm realm, Function1<? super Realm, Unit> block) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // The default instance opened here is closed after the recursive write, including when the
        // block throws, which matches the cleanup pattern in saveStats.
        if (realm.isClosed()) {
            Log.e("RealmExtension", "Realm.writeToRealm. Realm is closed");
            Realm defaultRealm = getDefaultRealm();
            try {
                writeToRealm(defaultRealm, block);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(defaultRealm, th);
                }
            }
            CloseableKt.closeFinally(defaultRealm, null);
        } else if (realm.isInTransaction()) {
            Log.e("RealmExtension", "Realm.writeToRealm. Realm is already in transaction");
            block.invoke(realm);
        } else {
            // executeTransaction commits when the block returns normally; if the block throws, it
            // cancels the transaction and rethrows.
            realm.executeTransaction(transactionRealm -> runBlock(block, transactionRealm));
        }
    }

    /**
     * Each call opens its own default instance and closes it afterwards, so the caller needs no
     * realm of its own.
     */
    public static final synchronized void writeToDefaultRealm(Function1<? super Realm, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Realm defaultRealm = getDefaultRealm();
        try {
            writeToRealm(defaultRealm, block);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(defaultRealm, th);
            }
        }
        CloseableKt.closeFinally(defaultRealm, null);
    }

    /**
     * Adapts the executeTransaction callback so that the transaction's realm is passed to the
     * block.
     */
    private static final void runBlock(Function1<? super Realm, Unit> block, Realm realm) {
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullExpressionValue(realm, "it");
        block.invoke(realm);
    }

    /**
     * Lets the anonymous block in saveStats reach the private findUnusedTimestamp.
     */
    public static final long access$findUnusedTimestamp(Realm realm, long timestamp) {
        return findUnusedTimestamp(realm, timestamp);
    }

    public static final void addWalletIfAbsent(Realm realm, final WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // The lookup runs before any transaction is opened, and the wallet is written only when no
        // row has an id equal to its uniqueId.
        if (findWalletById(realm, walletDb.getUniqueId()) == null) {
            writeToRealm(realm, new Function1<Realm, Unit>() {
                @Override
                public Unit invoke(Realm it) {
                    it.insertOrUpdate(walletDb);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public static final void clearPromotedPools(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        writeToRealm(realm, ClearPromotedPools.INSTANCE);
    }

    public static final void deleteStatsByWalletId(Realm realm, final String walletId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                // Removes every stats entry for the wallet, not only the newest one.
                it.where(StatsDb.class).equalTo(StatsDb.WALLET_ID, walletId).findAll().deleteAllFromRealm();
                return Unit.INSTANCE;
            }
        });
    }

    public static final void deleteStatsForWallet(Realm realm, WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        deleteStatsByWalletId(realm, walletDb.getUniqueId());
    }

    public static final void deleteWalletById(Realm realm, final String uniqueId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        writeToRealm(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm it) {
                // Only WalletDb rows are removed here; stats for the wallet are removed separately
                // through deleteStatsByWalletId.
                it.where(WalletDb.class).equalTo("id", uniqueId).findAll().deleteAllFromRealm();
                return Unit.INSTANCE;
            }
        });
    }

    // Finds the first lastUpdate value from the given one up to 10 steps later that no stats entry uses; -1 if none is free.
    private static final long findUnusedTimestamp(Realm realm, long timestamp) {
        int offset = 0;
        while (true) {
            int nextOffset = offset + 1;
            long candidate = offset + timestamp;
            if (findStatsByLastUpdate(realm, candidate) == null) {
                return candidate;
            }
            // Offsets run from 0 to 10, giving eleven candidates; when the candidate at offset 10
            // is taken, nextOffset reaches 11 and the search stops with -1.
            if (nextOffset > 10) {
                return -1L;
            }
            offset = nextOffset;
        }
    }

    public static final String generateUniqueId(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        String id;
        do {
            // A new random UUID string is drawn until none of the existing wallets uses it as its
            // id; only WalletDb is checked.
            id = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        } while (findWalletById(realm, id) != null);
        return id;
    }

    public static final List<WalletDb> queryActiveWallets(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        // Keeps only wallets whose active flag is true.
        return realm.where(WalletDb.class).equalTo("active", Boolean.TRUE).findAll();
    }

    public static final RealmResults<AuthDb> queryAuths(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        return realm.where(AuthDb.class).findAll();
    }

    public static final RealmResults<StatsDb> queryStatsByWalletId(Realm realm, String uniqueId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        return realm.where(StatsDb.class).equalTo(StatsDb.WALLET_ID, uniqueId).sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findAll();
    }

    public static final RealmResults<StatsDb> queryStatsWithWorkers(Realm realm, String walletId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        // An entry counts when it belongs to the wallet and either its hashrate exceeds the
        // threshold or its workers list is non-empty; the group keeps the or from bypassing the
        // wallet filter. Entries are ordered newest first.
        return realm.where(StatsDb.class).equalTo(StatsDb.WALLET_ID, walletId).and().beginGroup().greaterThan(StatsDb.HASHRATE, StatsDb.Companion.getHashrateThreshold()).or().isNotEmpty(StatsDb.WORKERS).endGroup().sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findAll();
    }

    public static final StatsDb findBestStats(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        // Uses the same condition as queryStatsWithWorkers but across all wallets, and returns the
        // newest qualifying entry rather than the one with the highest hashrate.
        return (StatsDb) realm.where(StatsDb.class).and().beginGroup().greaterThan(StatsDb.HASHRATE, StatsDb.Companion.getHashrateThreshold()).or().isNotEmpty(StatsDb.WORKERS).endGroup().sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findFirst();
    }

    public static final StatsDb findLatestStatsForWallet(Realm realm, WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        if (realm.isClosed()) {
            return null;
        }
        return findLatestStatsByWalletId(realm, walletDb.getUniqueId());
    }

    public static final StatsDb findLatestStatsByWalletId(Realm realm, String id) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        if (realm.isClosed()) {
            return null;
        }
        // Unlike findCurrentStatsByWalletId, there is no hashrate or worker condition, so this
        // returns the newest entry even if it shows no activity.
        return (StatsDb) realm.where(StatsDb.class).equalTo(StatsDb.WALLET_ID, id).sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findFirst();
    }

    public static final StatsDb findLatestStats(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        return (StatsDb) realm.where(StatsDb.class).sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findFirst();
    }

    public static final StatsDb findCurrentStatsForWallet(Realm realm, WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        return findCurrentStatsByWalletId(realm, walletDb.getUniqueId());
    }

    public static final StatsDb findCurrentStatsByWalletId(Realm realm, String walletId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        // Only the hashrate condition applies here; entries that have workers but a hashrate at or
        // below the threshold are skipped.
        return (StatsDb) realm.where(StatsDb.class).equalTo(StatsDb.WALLET_ID, walletId).and().beginGroup().greaterThan(StatsDb.HASHRATE, StatsDb.Companion.getHashrateThreshold()).endGroup().sort(StatsDb.LAST_UPDATE, Sort.DESCENDING).findFirst();
    }

    public static final NetworkInfoDb findNetworkInfoForWallet(Realm realm, WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        if (realm.isClosed() || !walletDb.isValid()) {
            return null;
        }
        // Network info is keyed by the wallet's provider and coin type, not by the wallet itself,
        // so wallets that share both values get the same entry.
        return findNetworkInfo(realm, walletDb.getProviderId(), walletDb.getTypeName());
    }

    public static final NetworkInfoDb findNetworkInfo(Realm realm, String providerId, String typeName) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        if (realm.isClosed()) {
            return null;
        }
        // When several entries match, sorting by lastUpdate descending makes findFirst return the
        // newest one.
        return (NetworkInfoDb) realm.where(NetworkInfoDb.class).equalTo("poolProviderId", providerId).and().equalTo("type", typeName).sort("lastUpdate", Sort.DESCENDING).findFirst();
    }

    public static final Realm getDefaultRealm() {
        // Each call opens an instance that the caller must close; writeToRealm, saveStats and
        // writeToDefaultRealm close theirs with closeFinally.
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        return realm;
    }

    public static final RealmResults<PriceDb> queryPricesByType(Realm realm, String type) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        if (realm.isClosed()) {
            return null;
        }
        // The type match ignores letter case. Callers must handle a null result, which stands for
        // a closed realm rather than an empty match.
        return realm.where(PriceDb.class).equalTo(PriceDb.TYPE, type, Case.INSENSITIVE).sort(PriceDb.LAST_UPDATE, Sort.DESCENDING).findAll();
    }

    public static final SettingsDb getSettings(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        if (realm.isClosed()) {
            Log.e("RealmExtension", "Realm.getSettings(). Realm is closed");
            // A newly created SettingsDb is not managed by any realm, so changes to it are not
            // stored unless it is saved explicitly.
            return new SettingsDb();
        }
        SettingsDb settingsDb = (SettingsDb) realm.where(SettingsDb.class).findFirst();
        return settingsDb == null ? new SettingsDb() : settingsDb;
    }

    public static final StatsDb findStatsByLastUpdate(Realm realm, long lastUpdate) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        // The search covers stats for all wallets, so findUnusedTimestamp keeps lastUpdate values
        // distinct across every wallet, not per wallet.
        return (StatsDb) realm.where(StatsDb.class).equalTo(StatsDb.LAST_UPDATE, lastUpdate).findFirst();
    }

    public static final ValreVoDb findValreVo(Realm realm, String poolProviderId) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        Intrinsics.checkNotNullParameter(poolProviderId, "poolProviderId");
        // Returns the first ValreVoDb whose poolProviderId matches exactly, with no sort order
        // applied.
        return (ValreVoDb) realm.where(ValreVoDb.class).equalTo("poolProviderId", poolProviderId).findFirst();
    }
}

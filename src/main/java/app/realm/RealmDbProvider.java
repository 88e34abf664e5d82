/*
 * Implements ApiClient on the default Realm database, turning stored entities such as StatsDb,
 * WalletDb, AuthDb, PriceDb, TransactionsDb and ValreVoDb into the app's data types and back. Each
 * call opens its own realm with getDefaultRealm, either directly or through the overload it
 * forwards to. It then runs a query or hands a write function to writeToRealm, and closes the
 * realm in a finally block through closeFinally, so no Realm instance is kept between calls. Reads
 * convert rows before the realm closes and drop any row whose convert() gives null; a missing list
 * becomes an empty list and a missing single row becomes null. Loading wallet stats and the
 * freshness check go to DataProvider.instance.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.PriceDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.entity.Price;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Transactions;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import miningpool.data.provider.DataProvider;

import api.ApiClient;

import app.coin.StatsListener;

public final class RealmDbProvider implements ApiClient {
    @Override
    public List<Stats> getStatsByWallet(Wallet wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        // error keeps the exception thrown in try so that closeFinally can close realm and attach
        // any failure from close as suppressed rather than hide the first error. The same pattern
        // repeats in each method below that opens a realm.
        Throwable error = null;

        try {
            // Stats are matched by the wallet's unique id, while deleteWallet removes a wallet
            // through getId(); the two keys are not interchangeable.
            Iterable<StatsDb> results = RealmExtensionsKt.queryStatsByWalletId(realm, wallet.getUniqueId());
            List<Stats> converted;
            // A null query result gives converted = null, which becomes an empty list below, so
            // callers never receive null.
            if (results != null) {
                converted = new ArrayList<>();
                Iterator<StatsDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    StatsDb db = iterator.next();
                    Stats stats = db.convert();
                    // Rows whose convert() returns null are skipped; for example, three rows with
                    // one failed conversion give a list of two.
                    if (stats != null) {
                        converted.add(stats);
                    }
                }
            } else {
                converted = null;
            }

            List<Stats> list = converted != null ? converted : CollectionsKt.<Stats>emptyList();
            // The return runs inside try, so the list is fully built before finally closes realm;
            // managed results cannot be read once their Realm is closed.
            return list;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    public RealmDbProvider() {
        super();
    }

    @Override
    public synchronized Settings getSettings() {
        Settings settings;
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // A null from convert() is treated as "no stored settings" and triggers the default
            // path below.
            settings = RealmExtensionsKt.getSettings(realm).convert();

            if (settings == null) {
                settings = new Settings();
                String message = Intrinsics.stringPlus("RealmDbProvider. Settings store default settings: ", settings);
                System.out.println(message);
                // saveSettings opens a second default realm while this one is still open, and
                // replaces all stored settings with this default, so later calls read it back.
                this.saveSettings(settings);
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        // Logged on both paths, after realm is closed, with the stored or the newly defaulted
        // value.
        String message = Intrinsics.stringPlus("RealmDbProvider. Settings get: ", settings);
        System.out.println(message);
        return settings;
    }

    @Override
    public List<ValreVo> getPromotedPools() {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Same conversion and empty-list fallback as getStatsByWallet, applied to promoted
            // ValreVoDb rows.
            Iterable<ValreVoDb> results = RealmExtensionsKt.queryPromotedPools(realm);
            List<ValreVo> converted;
            if (results != null) {
                converted = new ArrayList<>();
                Iterator<ValreVoDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    ValreVoDb db = iterator.next();
                    ValreVo pool = db.convert();
                    if (pool != null) {
                        converted.add(pool);
                    }
                }
            } else {
                converted = null;
            }

            List<ValreVo> list = converted != null ? converted : CollectionsKt.<ValreVo>emptyList();
            return list;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public Stats getLatestStats() {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Stats result;
        try {
            // Gives the single latest stats row from findLatestStats, or null when there is none.
            StatsDb db = RealmExtensionsKt.findLatestStats(realm);
            Stats stats;
            if (db != null) {
                stats = db.convert();
            } else {
                stats = null;
            }

            result = stats;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public List<Wallet> getWalletsByAddress(String address, String providerId) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Iterable<WalletDb> results;
        List<Wallet> converted;
        try {
            // Only wallets matching both address and providerId are returned.
            results = RealmExtensionsKt.queryWalletsByAddressAndProvider(realm, address, providerId);

            if (results != null) {
                converted = new ArrayList<>();
                Iterator<WalletDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    WalletDb db = iterator.next();
                    Wallet wallet = db.convert();
                    if (wallet != null) {
                        converted.add(wallet);
                    }
                }
            } else {
                converted = null;
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        // Here the empty-list fallback runs after finally; this is safe because converted already
        // holds plain converted values.
        List<Wallet> list = converted;
        if (converted == null) {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    @Override
    public Wallet getWallet(String walletId) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Wallet result;
        try {
            // A missing wallet and a failed conversion both give null.
            WalletDb db = RealmExtensionsKt.findWalletById(realm, walletId);
            Wallet wallet;
            if (db != null) {
                wallet = db.convert();
            } else {
                wallet = null;
            }

            result = wallet;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public void deleteStatsBefore(long timestamp) {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Rows with a last update equal to timestamp are kept, because DeleteStatsBefore
            // compares strictly.
            RealmExtensionsKt.writeToRealm(realm, new DeleteStatsBefore(timestamp));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void deleteWalletById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // The call made with id is deleteStatsByWalletId; no other removal happens here.
            RealmExtensionsKt.deleteStatsByWalletId(realm, id);
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public List<Wallet> getWallets() {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Every stored wallet is converted, with failed conversions dropped and a null result
            // turned into an empty list.
            Iterable<WalletDb> results = RealmExtensionsKt.queryWallets(realm);
            List<Wallet> converted;
            if (results != null) {
                converted = new ArrayList<>();
                Iterator<WalletDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    WalletDb db = iterator.next();
                    Wallet wallet = db.convert();
                    if (wallet != null) {
                        converted.add(wallet);
                    }
                }
            } else {
                converted = null;
            }

            List<Wallet> list = converted != null ? converted : CollectionsKt.<Wallet>emptyList();
            return list;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public boolean hasWallet(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        boolean fresh;
        try {
            // The result is whatever isWalletDataFresh reports for id against this realm, which
            // closes once that call returns.
            fresh = DataProvider.instance.isWalletDataFresh(realm, id);
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return fresh;
    }

    @Override
    public List<Auth> getAuths() {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;
        List<Auth> list;
        try {
            // Returns all stored auth records, converted; null results become an empty list.
            Iterable<AuthDb> results = RealmExtensionsKt.queryAuths(realm);
            List<Auth> converted;
            if (results != null) {
                converted = new ArrayList<>();
                Iterator<AuthDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    AuthDb db = iterator.next();
                    Auth auth = db.convert();
                    if (auth != null) {
                        converted.add(auth);
                    }
                }
            } else {
                converted = null;
            }

            list = converted != null ? converted : CollectionsKt.<Auth>emptyList();
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return list;
    }

    @Override
    public Stats getStatsByWalletId(String walletId) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Stats result;
        try {
            // This lookup uses findCurrentStatsByWalletId, while getStatsById uses
            // findLatestStatsByWalletId for the same kind of key.
            StatsDb db = RealmExtensionsKt.findCurrentStatsByWalletId(realm, walletId);
            Stats stats;
            if (db != null) {
                stats = db.convert();
            } else {
                stats = null;
            }

            result = stats;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public void saveAuth(Auth auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // The Auth is wrapped in a new AuthDb and written by insert-or-update, so saving the
            // same record twice does not fail.
            AuthRealmQueries.saveAuth(realm, new AuthDb(auth));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public ValreVo getValreVo(String valreVoId) {
        Intrinsics.checkNotNullParameter(valreVoId, "valreVoId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        ValreVo result;
        try {
            // Returns null both when no ValreVoDb matches valreVoId and when conversion yields
            // null.
            ValreVoDb db = RealmExtensionsKt.findValreVo(realm, valreVoId);
            ValreVo pool;
            if (db != null) {
                pool = db.convert();
            } else {
                pool = null;
            }

            result = pool;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public void savePrice(Price price) {
        Intrinsics.checkNotNullParameter(price, "price");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // The Price is wrapped in a new PriceDb, and storing it is left to the savePrice
            // extension.
            RealmExtensionsKt.savePrice(realm, new PriceDb(price));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void deleteAuth(String authId) {
        Intrinsics.checkNotNullParameter(authId, "authId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            AuthDb db = AuthRealmQueries.findAuth(realm, authId);
            // The record is found and deleted through the same realm, as deleteFromRealm requires;
            // an unknown authId does nothing and raises no error.
            if (db != null) {
                AuthRealmQueries.deleteAuth(realm, db);
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void deletePricesBefore(long timestamp) {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Prices with a last update exactly at timestamp survive the strict cutoff in
            // DeletePricesBefore.
            RealmExtensionsKt.writeToRealm(realm, new DeletePricesBefore(timestamp));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void updateWalletStatus(String id, boolean isError) {
        // With EmptyStatsCallback, both the loaded stats and any failure reported to the listener
        // are discarded.
        updateWalletStatus(id, isError, new EmptyStatsCallback());
    }

    /**
     * As above, handing the loaded stats, or the failure, to listener.
     */
    @Override
    public void updateWalletStatus(String id, boolean isError, StatsListener listener) {
        Intrinsics.checkNotNullParameter(id, "id");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            WalletDb db = RealmExtensionsKt.findWalletById(realm, id);
            if (db != null) {
                // If no wallet has this id, loadStats is not called, so listener receives nothing.
                // Otherwise realm is closed as soon as loadStats returns.
                DataProvider.instance.loadStats(db, realm, isError, listener);
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void setWalletActive(String id, boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            WalletDb db = RealmExtensionsKt.findWalletById(realm, id);
            if (db != null) {
                // The managed db from this realm is captured by SetWalletActiveTx and changed
                // inside the write; an unknown id leaves everything unchanged.
                RealmExtensionsKt.writeToRealm(realm, new SetWalletActiveTx(db, active));
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public Transactions getTransactions(String walletId) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Transactions result;
        try {
            // Returns the converted transactions for walletId, or null when none are stored.
            TransactionsDb db = RealmExtensionsKt.findTransactionsByWalletId(realm, walletId);
            Transactions transactions;
            if (db != null) {
                transactions = db.convert();
            } else {
                transactions = null;
            }

            result = transactions;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public void deleteWallet(Wallet wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // The wallet is deleted by getId(), not by getUniqueId() as getStatsByWallet uses.
            RealmExtensionsKt.deleteWalletById(realm, wallet.getId());
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void saveSettings(Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // The value is logged before the write, so it appears in the log even when the write then
        // fails.
        String message = Intrinsics.stringPlus("RealmDbProvider. Settings set: ", settings);
        System.out.println(message);
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // SaveSettingsTx removes every stored settings row before inserting this one, so only
            // one remains.
            RealmExtensionsKt.writeToRealm(realm, new SaveSettingsTx(settings));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public Stats getStatsById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        Stats result;
        try {
            // id is used as a wallet id here, and the latest stats row for that wallet is returned
            // or null.
            StatsDb db = RealmExtensionsKt.findLatestStatsByWalletId(realm, id);
            Stats stats;
            if (db != null) {
                stats = db.convert();
            } else {
                stats = null;
            }

            result = stats;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }

        return result;
    }

    @Override
    public List<Price> getPrices(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Only prices of the given type are returned, with null conversions dropped and a null
            // result becoming an empty list.
            Iterable<PriceDb> results = RealmExtensionsKt.queryPricesByType(realm, type);
            List<Price> converted;
            if (results != null) {
                converted = new ArrayList<>();
                Iterator<PriceDb> iterator = results.iterator();

                while (iterator.hasNext()) {
                    PriceDb db = iterator.next();
                    Price price = db.convert();
                    if (price != null) {
                        converted.add(price);
                    }
                }
            } else {
                converted = null;
            }

            List<Price> list = converted != null ? converted : CollectionsKt.<Price>emptyList();
            return list;
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }

    @Override
    public void deleteTransactionsBefore(long timestamp) {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        Throwable error = null;

        try {
            // Transactions whose lastUpdate equals timestamp are kept by the strict comparison in
            // DeleteTransactionsBefore.
            RealmExtensionsKt.writeToRealm(realm, new DeleteTransactionsBefore(timestamp));
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, error);
        }
    }
}

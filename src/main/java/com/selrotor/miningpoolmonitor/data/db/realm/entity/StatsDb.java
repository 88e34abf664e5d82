/*
 * Persists one wallet's pool statistics as a Realm object and turns them back into the Stats
 * model. Fixed sentinel numbers mark figures without data: -1 for most figures and -2 for a
 * hashrate that was never loaded. The static methods and the Companion object hand out these
 * values so other code uses the same ones. Constructors set every field through the realmSet$
 * accessors. convert() reads the fields back through getters that route through the realmGet$
 * accessors, then converts each stored balance and worker, dropping any that convert to null.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity;

import androidx.annotation.NonNull;

import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Worker;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_selrotor_miningpoolmonitor_data_db_realm_entity_StatsDbRealmProxyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Wrapper data class for Stats Entity discovered during pool monitoring
 */
public class StatsDb extends RealmObject implements com_selrotor_miningpoolmonitor_data_db_realm_entity_StatsDbRealmProxyInterface {

    /**
     * Shared holder of the sentinel values, reached as StatsDb.Companion; its constructor is
     * private, so this is its one instance.
     */
    public static final StatsDbDefaults Companion = new StatsDbDefaults();

    /**
     * Every new record built by the no-arg and wallet constructors holds this hashrate; it sits
     * below the -1 no-data value, so the two cases can be told apart by comparison.
     */
    private static final float INVALID = -2.0f;
    /**
     * Written as a float literal, but -1.0f widens to exactly -1.0 as a double.
     */
    private static final double NO_DATA_DOUBLE = -1.0f;
    private static final float NO_DATA = -1.0f;
    private static final int NO_DATA_INT = -1;
    private static final long NO_DATA_LONG = -1L;

    public static final String DB_NAME = "Stats";
    /**
     * These four strings equal the names of the fields below, so renaming a field means changing
     * its string here as well.
     */
    public static final String LAST_UPDATE = "lastUpdate";
    public static final String WALLET_ID = "walletId";
    public static final String HASHRATE = "hashrate";
    public static final String WORKERS = "workers";

    /**
     * The no-data value of the double figures kept beside the stats (network info).
     */
    public static double defaultValue() {
        return NO_DATA_DOUBLE;
    }

    // The no-data values of the other figures, the defaults of Stats.
    public static float defaultFloat() {
        return NO_DATA;
    }

    public static int defaultInt() {
        return NO_DATA_INT;
    }

    public static long defaultLong() {
        return NO_DATA_LONG;
    }

    // The hashrate of stats that were never loaded.
    public static float invalidHashrate() {
        return INVALID;
    }

    public final static class StatsDbDefaults {

        private StatsDbDefaults() {
        }

        public float getInvalidFloat() {
            return INVALID;
        }

        public float getNoDataFloat() {
            return NO_DATA;
        }

        public double getNoDataDouble() {
            return NO_DATA_DOUBLE;
        }

        public int getNoDataInt() {
            return NO_DATA_INT;
        }

        public long getNoDataLong() {
            return NO_DATA_LONG;
        }

        /**
         * Stats whose hashrate is above this were loaded from a pool; a new record holds INVALID.
         */
        public float getHashrateThreshold() {
            // Example: a new record holds -2.0, which is not above -2.0, so it reads as not
            // loaded; a hashrate of 0, or the -1 no-data value, is above it.
            return INVALID;
        }

        // The hashrate of a worker that reports none.
        public float getOfflineHashrate() {
            // This is the same -1 as the no-data float, so an offline worker cannot be told by
            // value from one with no figure.
            return NO_DATA;
        }

        // The hashrate of stats whose load failed, the same INVALID a new record holds.
        public float getErrorHashrate() {
            return INVALID;
        }
    }

    /**
     * Time in milliseconds since the epoch; both convenience constructors stamp it with
     * System.currentTimeMillis().
     */
    private long lastUpdate;
    /**
     * Holds the owning wallet's unique id, or an empty string when built with the no-arg
     * constructor.
     */
    private String walletId;
    private float hashrate;
    private float averageHashrate;
    private int blocksFoundDay;
    private int blocksFoundMonth;
    private long shares;
    private long lastShare;
    /**
     * The no-arg, wallet and 11-argument constructors each supply a fresh empty list here.
     * convert() iterates this list and workers without a null check, so neither may be null when
     * it runs.
     */
    private RealmList<BalanceExtendedDb> balanceExtended;
    private float balanceUnpaid;
    private float balanceUnconfirmed;
    private RealmList<WorkerDb> workers;


    /**
     * Realm needs a public no-arg constructor to create instances; this one fills every figure
     * with its sentinel and leaves walletId empty.
     */
    public StatsDb() {
        this(System.currentTimeMillis(), "", INVALID, NO_DATA, NO_DATA_INT, NO_DATA_INT,
                NO_DATA_LONG, NO_DATA_LONG, NO_DATA, NO_DATA, new RealmList<>(), new RealmList<>());
    }

    public StatsDb(long lastUpdate,
                   String walletId,
                   float hashrate,
                   float averageHashrate,
                   int blocksFoundDay,
                   int blocksFoundMonth,
                   long shares,
                   long lastShare,
                   float balanceUnpaid,
                   float balanceUnconfirmed,
                   RealmList<WorkerDb> workers) {
        // Delegates with an empty balanceExtended list, so callers without extended balances still
        // get a non-null list.
        this(lastUpdate,
                walletId,
                hashrate,
                averageHashrate,
                blocksFoundDay,
                blocksFoundMonth,
                shares,
                lastShare,
                balanceUnpaid,
                balanceUnconfirmed,
                new RealmList<>(),
                workers);
    }

    public StatsDb(long lastUpdate,
                   String walletId,
                   float hashrate,
                   float averageHashrate,
                   int blocksFoundDay,
                   int blocksFoundMonth,
                   long shares,
                   long lastShare,
                   float balanceUnpaid,
                   float balanceUnconfirmed,
                   RealmList<BalanceExtendedDb> balanceExtended,
                   RealmList<WorkerDb> workers) {
        // Assigns through the realmSet$ accessors rather than the fields, so the same path serves
        // plain and Realm-managed instances.
        realmSet$lastUpdate(lastUpdate);
        realmSet$walletId(walletId);
        realmSet$hashrate(hashrate);
        realmSet$averageHashrate(averageHashrate);
        realmSet$blocksFoundDay(blocksFoundDay);
        realmSet$blocksFoundMonth(blocksFoundMonth);
        realmSet$shares(shares);
        realmSet$lastShare(lastShare);
        realmSet$balanceUnpaid(balanceUnpaid);
        realmSet$balanceUnconfirmed(balanceUnconfirmed);
        realmSet$balanceExtended(balanceExtended);
        realmSet$workers(workers);
    }

    public StatsDb(@NonNull WalletDb wallet) {
        // Ties the new record to the wallet by its unique id; all figures start at their
        // sentinels, with hashrate at -2.
        this(System.currentTimeMillis(), wallet.getUniqueId(), INVALID, NO_DATA, NO_DATA_INT,
                NO_DATA_INT, NO_DATA_LONG, NO_DATA_LONG, NO_DATA, NO_DATA, new RealmList<>(), new RealmList<>());
    }

    public Stats convert() {
        // Realm reports a managed object invalid once it is deleted or its Realm is closed; after
        // that no field can be read, so null is returned instead.
        if (!isValid())
            return null;

        Collection<BalanceExtended> balances = new ArrayList<>();
        for (BalanceExtendedDb balanceDb : getBalanceExtended()) {
            BalanceExtended balance = balanceDb.convert();
            // Children whose own convert() returns null are left out, so the result may hold fewer
            // items than the stored list.
            if (balance != null) {
                balances.add(balance);
            }
        }

        // Copies the gathered balances into the List type that the Stats constructor takes.
        List<BalanceExtended> balanceList = CollectionsKt.toList(balances);
        Collection<Worker> destination = new ArrayList<>();

        for (WorkerDb workerDb : getWorkers()) {
            Worker worker = workerDb.convert();
            if (worker != null) {
                destination.add(worker);
            }
        }

        List<Worker> workerList = CollectionsKt.toList(destination);

        return new Stats(getLastUpdate(), getWalletId(), getHashrate(), getAverageHashrate(),
                getBlocksFoundDay(), getBlocksFoundMonth(), getShares(), getLastShare(),
                getBalanceUnpaid(), getBalanceUnconfirmed(), balanceList, workerList);
    }


    /**
     * These accessors are required by the proxy interface. Realm's proxy subclass overrides them
     * on managed objects to read and write the database, while an unmanaged object uses these
     * plain field bodies.
     */
    @Override
    public float realmGet$averageHashrate() {
        return averageHashrate;
    }

    @Override
    public RealmList realmGet$balanceExtended() {
        return balanceExtended;
    }

    @Override
    public float realmGet$balanceUnconfirmed() {
        return balanceUnconfirmed;
    }

    @Override
    public float realmGet$balanceUnpaid() {
        return balanceUnpaid;
    }

    @Override
    public int realmGet$blocksFoundDay() {
        return blocksFoundDay;
    }

    @Override
    public int realmGet$blocksFoundMonth() {
        return blocksFoundMonth;
    }

    @Override
    public float realmGet$hashrate() {
        return hashrate;
    }

    @Override
    public long realmGet$lastShare() {
        return lastShare;
    }

    @Override
    public long realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public long realmGet$shares() {
        return shares;
    }

    @Override
    public String realmGet$walletId() {
        return walletId;
    }

    @Override
    public RealmList realmGet$workers() {
        return workers;
    }

    @Override
    public void realmSet$averageHashrate(float f) {
        averageHashrate = f;
    }

    @Override
    public void realmSet$balanceExtended(RealmList realmList) {
        balanceExtended = realmList;
    }

    @Override
    public void realmSet$balanceUnconfirmed(float f) {
        balanceUnconfirmed = f;
    }

    @Override
    public void realmSet$balanceUnpaid(float f) {
        balanceUnpaid = f;
    }

    @Override
    public void realmSet$blocksFoundDay(int i) {
        blocksFoundDay = i;
    }

    @Override
    public void realmSet$blocksFoundMonth(int i) {
            blocksFoundMonth = i;
    }

    @Override
    public void realmSet$hashrate(float f) {
            hashrate = f;
    }

    @Override
    public void realmSet$lastShare(long l) {
        lastShare = l;
    }

    @Override
    public void realmSet$lastUpdate(long l) {
            lastUpdate = l;
    }

    @Override
    public void realmSet$shares(long l) {
            shares = l;
    }

    @Override
    public void realmSet$walletId(String s) {
            walletId = s;
    }

    @Override
    public void realmSet$workers(RealmList realmList) {
            workers = realmList;
    }

    /**
     * The public getters and setters go through the realmGet$ and realmSet$ accessors, never the
     * fields, so they also work on managed proxies.
     */
    public final float getAverageHashrate() {
        return realmGet$averageHashrate();
    }

    public final RealmList<BalanceExtendedDb> getBalanceExtended() {
        return realmGet$balanceExtended();
    }

    public final float getBalanceUnconfirmed() {
        return realmGet$balanceUnconfirmed();
    }

    public final float getBalanceUnpaid() {
        return realmGet$balanceUnpaid();
    }

    public final int getBlocksFoundDay() {
        return realmGet$blocksFoundDay();
    }

    public final int getBlocksFoundMonth() {
        return realmGet$blocksFoundMonth();
    }

    public final float getHashrate() {
        return realmGet$hashrate();
    }

    public final long getLastShare() {
        return realmGet$lastShare();
    }

    public final long getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public final long getShares() {
        return realmGet$shares();
    }

    public final String getWalletId() {
        return realmGet$walletId();
    }

    public final RealmList<WorkerDb> getWorkers() {
        return realmGet$workers();
    }

    public final void setAverageHashrate(float value) {
        realmSet$averageHashrate(value);
    }

    public final void setBalanceExtended(@NonNull RealmList<BalanceExtendedDb> value) {
        realmSet$balanceExtended(value);
    }

    public final void setBalanceUnconfirmed(float value) {
        realmSet$balanceUnconfirmed(value);
    }

    public final void setBalanceUnpaid(float value) {
        realmSet$balanceUnpaid(value);
    }

    public final void setBlocksFoundDay(int value) {
        realmSet$blocksFoundDay(value);
    }

    public final void setBlocksFoundMonth(int value) {
        realmSet$blocksFoundMonth(value);
    }

    public final void setHashrate(float value) {
        realmSet$hashrate(value);
    }

    public final void setLastShare(long value) {
        realmSet$lastShare(value);
    }

    public final void setLastUpdate(long value) {
        realmSet$lastUpdate(value);
    }

    public final void setShares(long value) {
        realmSet$shares(value);
    }

    public final void setWalletId(@NonNull String value) {
        realmSet$walletId(value);
    }

    public final void setWorkers(@NonNull RealmList<WorkerDb> value) {
        realmSet$workers(value);
    }


}

/*
 * Turns the account API reply for requestBalance into one StatsDb for the StatsListener, and also
 * stores the account's payments through the provider. On success it maps workers, converts
 * hashrates and balances, saves transactions, and then reports. A network error, an invalid wallet
 * or any exception during parsing sends a placeholder StatsDb with an invalid hashrate instead.
 * Every path calls the listener once and completes the result callback when one is present.
 */
package belmero;

import kotlin.jvm.internal.Intrinsics;

import app.coin.StatsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.Data;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.BelmeRoDataResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.ShareCount;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.Stats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.Worker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

public final class StatsCallback implements NetworkInterface.ResponseCallback {
    private final WalletDb wallet;
    private final BelmeRoProvider provider;
    private final StatsListener statsListener;
    /**
     * May be null; every use below is guarded.
     */
    private final ResultCallback<Boolean> resultCallback;

    StatsCallback(WalletDb wallet, BelmeRoProvider provider, StatsListener statsListener, ResultCallback<Boolean> resultCallback) {
        this.wallet = wallet;
        this.provider = provider;
        this.statsListener = statsListener;
        this.resultCallback = resultCallback;
    }

    /**
     * Unlike NetworkInfoCallback, there is no error count here: each error reports the placeholder
     * right away.
     */
    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        if (resultCallback != null) {
            resultCallback.onComplete();
        }
        statsListener.onStats(new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            // If the wallet is invalid by the time the reply arrives, the placeholder is sent
            // without parsing.
            if (!wallet.isValid()) {
                statsListener.onStats(new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
                if (resultCallback != null) {
                    resultCallback.onComplete();
                }
                return;
            }

            Gson jsonParser = new Gson();
            BelmeRoDataResponse resp = jsonParser.fromJson(s, BelmeRoDataResponse.class);

            // A reply without data or miner makes the next dereferences throw, and the catch below
            // turns that into the placeholder.
            Data data = resp.getData();

            RealmList<WorkerDb> workerList = new RealmList<>();

            // Each map entry becomes a WorkerDb keyed by worker name, with its hashrate and last
            // beat; the third field is always the no-data long. A null map leaves the list empty.
            Map<String, Worker> workers = data.getMiner().getWorkers();

            Collection<WorkerDb> workerDbs;
            if (workers == null) {
                workerDbs = null;
            } else {
                workerDbs = new ArrayList<>(workers.size());
                for (Map.Entry<String, Worker> entry : workers.entrySet()) {
                    workerDbs.add(new WorkerDb(entry.getKey(), entry.getValue().getHr(),
                            StatsDb.Companion.getNoDataLong(), entry.getValue().getLastBeat()));
                }
            }

            if (workerDbs == null) {
                workerDbs = CollectionsKt.emptyList();
            }

            workerList.addAll(workerDbs);


            // Payments are saved before stats are reported, so an exception while storing skips
            // the stats and lands in the catch.
            BelmeRoProvider.storeTransactionsFor(provider, wallet, resp);

            long time = System.currentTimeMillis();

            String walletId = wallet.getUniqueId();

            Long currentHashrateVal = data.getMiner().getCurrentHashrate();
            // A null hashrate becomes 0, not the no-data value; a present Long is widened to
            // float.
            float currentHashrate = currentHashrateVal == null ? 0f : currentHashrateVal;
            Long averageHashrateVal = data.getMiner().getHashrate();
            float averageHashrate = averageHashrateVal == null ? 0f : averageHashrateVal;

            // Neither date is read from the reply; both are always the no-data int.
            int lastSeenDate = StatsDb.Companion.getNoDataInt();
            int lastShareDate = StatsDb.Companion.getNoDataInt();

            ShareCount shareCount = data.getMiner_stats().getShareCount();
            Long validSharesVal = shareCount == null ? null : shareCount.getValid();
            // Missing share counts give the no-data long; a missing lastShare gives the no-data
            // int widened to long.
            long validShares = validSharesVal == null ? StatsDb.Companion.getNoDataLong() : validSharesVal;

            Stats stats = data.getMiner_stats().getStats();

            Long lastShareVal = stats == null ? null : stats.getLastShare();
            long lastShare = lastShareVal == null ? StatsDb.Companion.getNoDataInt() : lastShareVal;

            stats = data.getMiner_stats().getStats();

            // Balance in coins is the raw amount over the unit divisor, so 1500000000 becomes 1.5,
            // then narrowed to float. Missing stats give 0.
            Double balance = stats == null ? null : (stats.getBalance() / BelmeRoProvider.getUnitDivisorOf(provider));
            float pendingBalance = balance == null ? 0f : balance.floatValue();

            stats = data.getMiner_stats().getStats();

            // The immature balance is scaled the same way; missing stats give 0.
            Double pendingBalanceImmature = stats == null ? null :
                    (stats.getImmature() / BelmeRoProvider.getUnitDivisorOf(provider));

            Float immatureBalanceVal = pendingBalanceImmature == null ? 0f : pendingBalanceImmature.floatValue();

            // Same argument order as the placeholder calls: time, wallet id, current and average
            // hashrate, two dates, shares, last share, two balances, workers.
            StatsDb statsDb = new StatsDb(
                    time, walletId,
                    currentHashrate, averageHashrate,
                    lastSeenDate, lastShareDate,
                    validShares, lastShare,
                    pendingBalance, immatureBalanceVal,
                    workerList);

            statsListener.onStats(statsDb);
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            statsListener.onStats(new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
        }

    }
}

/*
 * Turns the pool's miner stats response into one StatsDb for a wallet, reports it to
 * statsListener, and then ends the task through listener. Worker hashrates are summed into the
 * total and also kept per worker. Failed requests are counted in an AtomicInteger shared with
 * StatsTask and created anew for each balance request in TalerPoolProvider. Below the limit the
 * error is passed on; at the limit a placeholder StatsDb with an invalid hashrate is delivered
 * instead, and parse failures deliver the same placeholder.
 */
package app.provider.taler;

import kotlin.jvm.internal.Intrinsics;

import app.coin.StatsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool.TalerPoolGeneralStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool.TalerPoolWorker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;

public final class StatsCallback implements NetworkInterface.ResponseCallback {
    final WalletDb wallet;
    final StatsListener statsListener;
    final ResultCallback<Boolean> listener;
    /**
     * Counts failed requests, starting at 0, and is shared by every callback the same StatsTask
     * creates.
     */
    final AtomicInteger failures;

    StatsCallback(WalletDb wallet, StatsListener statsListener, ResultCallback<Boolean> listener, AtomicInteger failures) {
        this.wallet = wallet;
        this.statsListener = statsListener;
        this.listener = listener;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // from the second failure on, give up and report empty stats
        if (this.failures.incrementAndGet() >= 2) {
            // In this path and in the catch below, listener completes before statsListener
            // receives the placeholder, which is the reverse of the success order.
            this.listener.onComplete();
            StatsListener statsListener = this.statsListener;
            StatsDb statsDb = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());
            statsListener.onStats(statsDb);
            return;
        }
        this.listener.onError(e);
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            Gson jsonParser = new Gson();
            TalerPoolGeneralStats stats = jsonParser.fromJson(s, TalerPoolGeneralStats.class);
            float hashrate = 0.0f;
            RealmList<WorkerDb> workerList = new RealmList<>();
            // Null workers leave the total at 0 and the worker list empty. A null performance
            // object throws and ends in the catch.
            if (stats.getPerformance().getWorkers() != null) {
                Set<Map.Entry<String, TalerPoolWorker>> entries = stats.getPerformance().getWorkers().entrySet();
                ArrayList arrayList = new ArrayList(stats.getPerformance().getWorkers().size());
                for (Map.Entry<String, TalerPoolWorker> entry : entries) {
                    float workerHashrate = (float) entry.getValue().getHashrate();
                    // Two workers at 1.5 and 2.5 give a total of 4.0 and two WorkerDb rows.
                    hashrate += workerHashrate;
                    String key = entry.getKey();
                    StatsDb.StatsDbDefaults statsDbDefaults = StatsDb.Companion;
                    // Worker entries carry only the name and hashrate, and the two long fields get
                    // the no-data default.
                    arrayList.add(new WorkerDb(key, workerHashrate, statsDbDefaults.getNoDataLong(), statsDbDefaults.getNoDataLong()));
                }
                workerList.addAll(arrayList);
            }
            double pendingBalance = stats.getPendingBalance();
            StatsDb.StatsDbDefaults statsDbDefaults2 = StatsDb.Companion;
            // Only the total hashrate, pending shares, pending balance (narrowed to float) and the
            // workers come from the response. Every other field takes the no-data defaults from
            // StatsDb.
            StatsDb statsDb = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), hashrate, statsDbDefaults2.getNoDataFloat(), (int) statsDbDefaults2.getNoDataFloat(), (int) statsDbDefaults2.getNoDataFloat(), stats.getPendingShares(), statsDbDefaults2.getNoDataLong(), (float) pendingBalance, statsDbDefaults2.getNoDataFloat(), workerList);
            this.statsListener.onStats(statsDb);
            this.listener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onComplete();
            StatsListener statsListener = this.statsListener;
            StatsDb statsDb2 = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());
            statsListener.onStats(statsDb2);
        }
    }
}

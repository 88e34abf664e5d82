/*
 * Converts the result of one stats request into a StatsDb with a worker list and delivers it to a
 * listener on the main thread. onSuccess finds its result in the batch map by URL; a missing
 * result goes to onError, which sends an empty StatsDb instead of an error. The coin's solo flag
 * decides whether the solo or the collective sections of the response are read. Workers are mapped
 * on the calling thread, and the totals and balances are built into the StatsDb on the main
 * thread. Any missing number is replaced with a StatsDb no-data value rather than zero.
 */
package pool.hashvault;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.Collective;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultGeneralStatistics;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.Revenue;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.UnconfirmedBalance;

import io.realm.RealmList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HashVaultStatsCallback implements RequestBatch.RequestCallback {
    private final CoinInfo coin;
    private final StatsListener statsListener;
    /**
     * Key into the result map; it must match the URL the provider registered the request under.
     */
    private final String url;
    private final WalletDb wallet;

    HashVaultStatsCallback(StatsListener statsListener, WalletDb wallet, String url, CoinInfo coinInfo) {
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.coin = coinInfo;
    }

    @Override
    public void onError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "exception");
        // A failure is reported as an empty StatsDb for the wallet, matching the provider's early
        // exits, so the listener only ever receives onStats.
        ThreadUtil.Companion.runOnMainThread(() -> {
            this.statsListener.onStats(new StatsDb(this.wallet));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        // Only a null result goes to onError; a result of another type continues with a null
        // response, and every field then falls back to a no-data value.
        if (resultObjects.get(this.url) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object result = resultObjects.get(this.url);
        HashVaultStatsResponse response = result instanceof HashVaultStatsResponse ? (HashVaultStatsResponse) result : null;
        // Solo coin entries read the solo statistics and solo workers; pooled entries read the
        // collective ones.
        HashVaultGeneralStatistics general = this.coin.isSolo() ? response == null ? null : response.getSolo() : response == null ? null : response.getCollective();
        Iterable<HashVaultWorker> iterable = this.coin.isSolo() ? response == null ? null : response.getSoloWorkers() : response == null ? null : response.getCollectiveWorkers();
        List workers = null;
        if (iterable != null) {
            // The initial capacity is the iterable's size when it is a collection, otherwise 10.
            ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (HashVaultWorker worker : iterable) {
                String name = worker.getName();
                if (name == null) {
                    name = "";
                }
                Double hashRate = worker.getHashRate();
                // The hash rate is narrowed from double to float, and valid shares are truncated
                // to long, so 1234.9 shares are stored as 1234.
                Float hashRateValue = hashRate == null ? null : Float.valueOf((float) hashRate.doubleValue());
                float workerHashRate = hashRateValue == null ? StatsDb.Companion.getNoDataFloat() : hashRateValue.floatValue();
                Double validShares = worker.getValidShares();
                Long validSharesValue = validShares == null ? null : Long.valueOf((long) validShares.doubleValue());
                long workerValidShares = validSharesValue == null ? StatsDb.Companion.getNoDataLong() : validSharesValue.longValue();
                Long lastShare = worker.getLastShare();
                // One WorkerDb is made per worker; a missing name becomes an empty string and a
                // missing last share becomes the no-data long.
                destination.add(new WorkerDb(name, workerHashRate, workerValidShares, lastShare == null ? StatsDb.Companion.getNoDataLong() : lastShare.longValue()));
            }
            workers = destination;
        }
        List workers2 = workers == null ? CollectionsKt.emptyList() : workers;

        // Revenue is taken from the response before the thread switch, together with general and
        // workers2, which the main-thread block captures.
        Revenue revenue = response == null ? null : response.getRevenue();
        ThreadUtil.Companion.runOnMainThread(() -> {
            String uniqueId = this.wallet.getUniqueId();
            Double hashRate = general == null ? null : general.getHashRate();
            float hashRateValue = hashRate == null ? StatsDb.Companion.getNoDataFloat() : (float) hashRate.doubleValue();
            Double avgHashRate = general == null ? null : general.getAvg6hashRate();
            float avgHashRateValue = avgHashRate == null ? StatsDb.Companion.getNoDataFloat() : (float) avgHashRate.doubleValue();
            Double foundBlocks = general == null ? null : general.getFoundBlocks();
            // Found blocks are truncated to int, so 3.7 becomes 3.
            int foundBlocksValue = foundBlocks == null ? StatsDb.Companion.getNoDataInt() : (int) foundBlocks.doubleValue();
            Double validShares = general == null ? null : general.getValidShares();
            long validSharesValue = validShares == null ? StatsDb.Companion.getNoDataLong() : (long) validShares.doubleValue();
            Long lastShare = general == null ? null : general.getLastShare();
            long lastShareValue = lastShare == null ? StatsDb.Companion.getNoDataLong() : lastShare.longValue();
            Double confirmedBalance = revenue == null ? null : revenue.getConfirmedBalance();
            // Balances are scaled from smallest units by the corrector; for example, a confirmed
            // 5.0E11 with a corrector of 1.0E12 gives 0.5.
            float confirmedValue = confirmedBalance == null ? StatsDb.Companion.getNoDataFloat() : (float) (confirmedBalance / this.coin.getBalanceCorrector());
            UnconfirmedBalance unconfirmedBalance = revenue == null ? null : revenue.getUnconfirmedBalance();
            Collective collective = unconfirmedBalance == null ? null : unconfirmedBalance.getCollective();
            Double total = collective == null ? null : collective.getTotal();
            // Unconfirmed balance is taken from the collective total of the unconfirmed section,
            // and any null on that path gives the no-data float.
            float unconfirmedValue = total == null ? StatsDb.Companion.getNoDataFloat() : (float) (total / this.coin.getBalanceCorrector());
            RealmList workerList = new RealmList<>();
            workerList.addAll(workers2);
            // The stats are stamped with the current time at delivery, not with any time taken
            // from the response.
            StatsDb stats = new StatsDb(System.currentTimeMillis(), uniqueId, hashRateValue, avgHashRateValue, foundBlocksValue, StatsDb.defaultInt(), validSharesValue, lastShareValue, confirmedValue, unconfirmedValue, new RealmList<>(), workerList);
            this.statsListener.onStats(stats);
            return Unit.INSTANCE;
        });
    }
}

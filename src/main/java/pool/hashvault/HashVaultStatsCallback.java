package pool.hashvault;

import al.Intrinsics;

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

import ok.Unit;

import pk.CollectionsKt;

import network.RequestBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns one stats response into a StatsDb for the wallet. Every outcome, including errors and a
 * missing result, reaches the listener as onStatsLoaded on the main thread.
 */
public final class HashVaultStatsCallback implements RequestBatch.RequestCallback {
    private final CoinInfo coin;
    private final StatsListener statsListener;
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
        // The exception itself is dropped. A failed load arrives as a StatsDb holding only the
        // wallet, the same as an invalid wallet in the provider.
        Intrinsics.f(exc, "exception");
        ThreadUtil.Companion.runOnMainThread(() -> {
            this.statsListener.onStatsLoaded(new StatsDb(this.wallet));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResult(Map<String, Object> resultObjects) {
        Intrinsics.f(resultObjects, "resultObjects");
        // A missing entry counts as an error. An entry of the wrong type does not: it falls
        // through with response == null and gives a StatsDb built from defaults.
        if (resultObjects.get(this.url) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object result = resultObjects.get(this.url);
        HashVaultStatsResponse response = result instanceof HashVaultStatsResponse ? (HashVaultStatsResponse) result : null;
        // Solo coins read the solo section and solo workers, and pooled coins read the collective
        // ones. The two are never mixed.
        HashVaultGeneralStatistics general = this.coin.isSolo() ? response == null ? null : response.getSolo() : response == null ? null : response.getCollective();
        Iterable<HashVaultWorker> iterable = this.coin.isSolo() ? response == null ? null : response.getSoloWorkers() : response == null ? null : response.getCollectiveWorkers();
        List workers = null;
        if (iterable != null) {
            ArrayList destination = new ArrayList(CollectionsKt.l(iterable, 10));
            // Missing worker fields fall back to an empty name or the StatsDb defaults. Share
            // counts arrive as Double and are truncated toward zero, e.g. 12.9 becomes 12.
            for (HashVaultWorker worker : iterable) {
                String name = worker.getName();
                if (name == null) {
                    name = "";
                }
                Double hashRate = worker.getHashRate();
                Float hashRateValue = hashRate == null ? null : Float.valueOf((float) hashRate.doubleValue());
                float workerHashRate = hashRateValue == null ? StatsDb.Companion.getDefaultFloat() : hashRateValue.floatValue();
                Double validShares = worker.getValidShares();
                Long validSharesValue = validShares == null ? null : Long.valueOf((long) validShares.doubleValue());
                long workerValidShares = validSharesValue == null ? StatsDb.Companion.getDefaultLong() : validSharesValue.longValue();
                Long lastShare = worker.getLastShare();
                destination.add(new WorkerDb(name, workerHashRate, workerValidShares, lastShare == null ? StatsDb.Companion.getDefaultLong() : lastShare.longValue()));
            }
            workers = destination;
        }
        // A missing workers section gives an empty list, not null, so addAll below always gets a
        // list.
        List workers2 = workers == null ? CollectionsKt.e() : workers;

        Revenue revenue = response == null ? null : response.getRevenue();
        ThreadUtil.Companion.runOnMainThread(() -> {
            String uniqueId = this.wallet.getUniqueId();
            Double hashRate = general == null ? null : general.getHashRate();
            float hashRateValue = hashRate == null ? StatsDb.Companion.getDefaultFloat() : (float) hashRate.doubleValue();
            Double avgHashRate = general == null ? null : general.getAvg6hashRate();
            float avgHashRateValue = avgHashRate == null ? StatsDb.Companion.getDefaultFloat() : (float) avgHashRate.doubleValue();
            Double foundBlocks = general == null ? null : general.getFoundBlocks();
            int foundBlocksValue = foundBlocks == null ? StatsDb.Companion.getDefaultInt() : (int) foundBlocks.doubleValue();
            Double validShares = general == null ? null : general.getValidShares();
            long validSharesValue = validShares == null ? StatsDb.Companion.getDefaultLong() : (long) validShares.doubleValue();
            Long lastShare = general == null ? null : general.getLastShare();
            long lastShareValue = lastShare == null ? StatsDb.Companion.getDefaultLong() : lastShare.longValue();
            Double confirmedBalance = revenue == null ? null : revenue.getConfirmedBalance();
            // Amounts are divided by the coin's balance corrector, e.g. 3.5E11 / 1.0E12 = 0.35 for
            // a Monero entry. The float then keeps only about seven significant digits.
            float confirmedValue = confirmedBalance == null ? StatsDb.Companion.getDefaultFloat() : (float) (confirmedBalance / this.coin.getBalanceCorrector());
            UnconfirmedBalance unconfirmedBalance = revenue == null ? null : revenue.getUnconfirmedBalance();
            // The unconfirmed balance is read from the collective part even for solo coins.
            Collective collective = unconfirmedBalance == null ? null : unconfirmedBalance.getCollective();
            Double total = collective == null ? null : collective.getTotal();
            float unconfirmedValue = total == null ? StatsDb.Companion.getDefaultFloat() : (float) (total / this.coin.getBalanceCorrector());
            RealmList workerList = new RealmList<>();
            workerList.addAll(workers2);
            StatsDb stats = new StatsDb(0L, uniqueId, hashRateValue, avgHashRateValue, foundBlocksValue, 0, validSharesValue, lastShareValue, confirmedValue, unconfirmedValue, new RealmList<>(), workerList, 33, null);
            this.statsListener.onStatsLoaded(stats);
            return Unit.INSTANCE;
        });
    }
}

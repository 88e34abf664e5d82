/*
 * Turns the batched address-stats result into worker list, totals, balance and stored payments.
 * The response is found in the result map under the request URL. Payments are saved through the
 * provider on the calling thread first, and then a WorkerStatsPublisher is posted to the main
 * thread. On error a WalletStatsFallback is posted there instead.
 */
package jaltetro;

import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro.JaltetroCcStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro.JaltetroCcUserResponse;

import app.coin.StatsListener;

import io.realm.RealmList;

import kotlin.collections.CollectionsKt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.RequestBatch;

public final class UserResponseCallback implements RequestBatch.RequestCallback {
    final StatsListener listener;
    final WalletDb wallet;
    /**
     * Must equal the URL built in requestBalance, since it is the lookup key into the result map.
     */
    final String url;
    final JaltetroPoolProvider provider;
    final double hashFactor;
    final String address;
    final String walletId;

    UserResponseCallback(StatsListener listener, WalletDb wallet, String url, JaltetroPoolProvider provider, double hashFactor, String address, String walletId) {
        this.listener = listener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.hashFactor = hashFactor;
        this.address = address;
        this.walletId = walletId;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The listener then receives stats built from the wallet alone.
        ThreadUtil.Companion.runOnMainThread(new WalletStatsFallback(listener, wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, "resultObjects");
        Object obj = map.get(url);
        // A missing entry or one of another type becomes null, and every value below falls back:
        // hashrate "0 h" gives 0, shares 0, last share no-data, balance 0, no workers and an empty
        // payment list.
        JaltetroCcUserResponse userResponse = (JaltetroCcUserResponse) (obj instanceof JaltetroCcUserResponse ? obj : null);
        RealmList<WorkerDb> workerDb = new RealmList<>();
        List<WorkerDb> list2 = null;
        Map<String, List<String>> workersMap = userResponse != null ? userResponse.getWorkers() : null;
        if (workersMap != null) {
            JaltetroPoolProvider poolProvider = provider;
            ArrayList emptyList = new ArrayList(workersMap.size());
            for (Map.Entry<String, List<String>> entry : workersMap.entrySet()) {
                // worker names arrive Base64-encoded
                byte[] decode = Base64.decode((String) entry.getKey(), Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(decode, "decode(it.key, Base64.DEFAULT)");
                // Each worker's value list holds a hashrate string at index 0 and a seconds value
                // at index 1, scaled to milliseconds, so "1700.5" gives 1700500; a shorter list or
                // a non-numeric value throws out of onSuccess.
                emptyList.add(new WorkerDb(new String(decode, Charset.forName("UTF-8")), (float) poolProvider.parseHashrate((String) ((List) entry.getValue()).get(0)), StatsDb.Companion.getNoDataLong(), (long) (Double.parseDouble((String) ((List) entry.getValue()).get(1)) * 1000.0d)));
            }
            list2 = emptyList;
        }
        // A response without a workers map yields an empty worker list.
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        List<WorkerDb> workers = list2;
        workerDb.addAll(workers);
        JaltetroPoolProvider poolProvider2 = provider;
        JaltetroCcStats userResponseStats = userResponse != null ? userResponse.getStats() : null;
        String statsHashrate = userResponseStats != null ? userResponseStats.getHashrate() : null;
        double parseHashrate = poolProvider2.parseHashrate(statsHashrate == null ? "0 h" : statsHashrate);
        JaltetroCcStats stats = userResponse != null ? userResponse.getStats() : null;
        String hashes = stats != null ? stats.getHashes() : null;
        // The share count must be a whole-number string; anything else throws.
        long validShares = hashes == null ? 0L : Long.parseLong(hashes);
        JaltetroCcStats stats2 = userResponse != null ? userResponse.getStats() : null;
        String lastShare = stats2 != null ? stats2.getLastShare() : null;
        Long valueOf = lastShare != null ? Long.parseLong(lastShare) : null;
        long lastShare2 = valueOf == null ? StatsDb.Companion.getNoDataLong() : valueOf.longValue();
        JaltetroCcStats stats3 = userResponse != null ? userResponse.getStats() : null;
        String balance = stats3 != null ? stats3.getBalance() : null;
        float parseFloat = balance == null ? 0.0f : Float.parseFloat(balance);
        // Only positive balances are divided, for example "2500000000000" with a factor of 1e12
        // gives about 2.5 in float precision; zero and negative values pass through unchanged.
        float balance2 = parseFloat > 0.0f ? parseFloat / ((float) hashFactor) : parseFloat;
        double hashrate2 = parseHashrate;
        List<String> payments = userResponse != null ? userResponse.getPayments() : null;
        // Payments use the full double factor and are stored before the stats are published.
        provider.saveTransactions(payments == null ? CollectionsKt.<String>emptyList() : payments, address, walletId, hashFactor);
        ThreadUtil.Companion.runOnMainThread(new WorkerStatsPublisher(listener, walletId, hashrate2, validShares, lastShare2, balance2, workerDb));
    }
}

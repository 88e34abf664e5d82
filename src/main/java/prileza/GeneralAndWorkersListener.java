/*
 * Builds one StatsDb for a wallet from a batch holding two responses, each found by the URL string
 * the provider requested. The general response supplies the short and one-hour hashrates and the
 * balance, and the workers response becomes a list of WorkerDb. The result goes out through
 * StatsReadyCallback; onError, or a missing general response, ends in EmptyStatsCallback instead.
 * Absent or unreadable values fall back to zero, an empty string or the StatsDb no-data marker, so
 * a partial response still yields stats.
 */
package prileza;

import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaGeneralInfoData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaGeneralInfoResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaWorkersInfo;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaWorkersInfoResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns the two Prileza responses into one StatsDb. Every outcome, including failure, reaches
 * the listener as stats on the main thread.
 */
public final class GeneralAndWorkersListener implements RequestBatch.RequestCallback {
    /**
     * $generalUrl and $workersUrl are keys into the result map, so they must be the exact strings
     * used to build the requests.
     */
    final String $generalUrl;
    final StatsListener $statsListener;
    /**
     * Copied into the StatsDb; taken from the wallet when the request was made.
     */
    final String $uniqueId;
    final WalletDb $wallet;
    final String $workersUrl;

    GeneralAndWorkersListener(StatsListener statsListener, WalletDb walletDb, String generalUrl, String workersUrl,
                              String uniqueId) {
        this.$statsListener = statsListener;
        this.$wallet = walletDb;
        this.$generalUrl = generalUrl;
        this.$workersUrl = workersUrl;
        this.$uniqueId = uniqueId;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The exception is not passed on: the listener only receives a StatsDb built from the
        // wallet.
        ThreadUtil.Companion.runOnMainThread(new EmptyStatsCallback($statsListener, $wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        // Only a missing general response counts as failure. A missing workers response just
        // leaves the worker list empty, and a general object of another type is treated as absent
        // data, giving zero hashrates and balance.
        if (resultObjects.get($generalUrl) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object object = resultObjects.get($generalUrl);
        PrilezaGeneralInfoResponse generalInfoResponse;
        if (object instanceof PrilezaGeneralInfoResponse) {
            generalInfoResponse = (PrilezaGeneralInfoResponse) object;
        } else {
            generalInfoResponse = null;
        }
        object = resultObjects.get($workersUrl);
        PrilezaWorkersInfoResponse workersInfoResponse;
        if (object instanceof PrilezaWorkersInfoResponse) {
            workersInfoResponse = (PrilezaWorkersInfoResponse) object;
        } else {
            workersInfoResponse = null;
        }

        PrilezaWorkersInfo data = (workersInfoResponse == null)
                ? null : workersInfoResponse.getData();
        Iterable workerItems = data == null
                ? null : data.getData();
        Collection workers;
        if (workerItems == null) {
            workers = null;
        } else {
            // Presized to the collection's size, or to 10 when the items are not a Collection.
            workers = new ArrayList(CollectionsKt.collectionSizeOrDefault(workerItems, 10));
            for (PrilezaWorker worker : (Iterable<PrilezaWorker>) workerItems) {
                String name = worker.getName();
                if (name == null) {
                    name = "";
                }
                // HashrateParser returns 0 for a null or unreadable value, so a bad hashrate never
                // drops a worker.
                float workerHashrate = (float) HashrateParser.parseHashrate(worker.getHashrate_10min());
                // Last activity comes in seconds
                Double lastActive = worker.getLast_active();
                Long lastActiveMillis;
                if (lastActive == null) {
                    lastActiveMillis = null;
                } else {
                    // Scaled before truncating: 1.5 s becomes 1500 ms, and fractions of a
                    // millisecond are dropped.
                    lastActiveMillis = (long) (lastActive.doubleValue() * 1000);
                }
                // A worker with no last-active time gets StatsDb's no-data marker, not zero.
                long lastSeen = lastActiveMillis == null
                        ? StatsDb.Companion.getNoDataLong() : lastActiveMillis.longValue();
                workers.add(new WorkerDb(name, null, workerHashrate, 0L, lastSeen, 10, null));
            }
        }
        String uniqueId = $uniqueId;
        PrilezaGeneralInfoData data2 = (generalInfoResponse == null)
                ? null : generalInfoResponse.getData();
        String hashrate10min = (data2 == null)
                ? null : data2.getHashrate_10min();
        // The 10-minute figure: "12.5M" becomes 12,500,000, and a missing value gives 0.
        Double parsedHashrate1 = (hashrate10min == null)
                ? null : HashrateParser.parseHashrate(hashrate10min);
        float hashrate1 = (parsedHashrate1 == null) ? 0.0f : (float) parsedHashrate1.doubleValue();
        data2 = (generalInfoResponse == null)
                ? null : generalInfoResponse.getData();
        hashrate10min = (data2 == null)
                ? null : data2.getHashrate_1hour();
        // The variables are reused: here hashrate10min holds the one-hour string, and
        // hashrate10min2 receives its parsed value.
        parsedHashrate1 = (hashrate10min == null)
                ? null : HashrateParser.parseHashrate(hashrate10min);
        float hashrate10min2 = (parsedHashrate1 == null) ? 0.0f : (float) parsedHashrate1.doubleValue();
        data2 = (generalInfoResponse == null)
                ? null : generalInfoResponse.getData();
        hashrate10min = (data2 == null)
                ? null : data2.getAccount_balance();
        // Balance is read as a plain float string: "0.0042" gives 0.0042f, while a unit suffix or
        // other unparsable text gives 0.
        Float valueOf = (hashrate10min == null) ? null : StringsKt.toFloatOrNull(hashrate10min);
        float valueOf2 = (valueOf == null) ? 0.0f : valueOf;

        Collection workerList = workers;
        if (workerList == null) {
            workerList = CollectionsKt.emptyList();
        }
        // StatsDb takes a RealmList, so the workers are copied into a new one.
        RealmList realmList = new RealmList();
        realmList.addAll(workerList);

        // Timestamped with the device clock when parsing finishes; fields this pool does not
        // supply get StatsDb defaults.
        StatsDb stats = new StatsDb(System.currentTimeMillis(), uniqueId, hashrate1, hashrate10min2, StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), valueOf2, StatsDb.defaultFloat(), realmList);

        ThreadUtil.Companion.runOnMainThread(new StatsReadyCallback($statsListener, stats));
    }
}

/*
 * Finishes a Spacepools balance request by turning whatever the two requests left in the shared
 * holders into one StatsDb for the caller. onComplete reports fetched stats only when both
 * responses arrived and the wallet still reports itself valid. Otherwise it sends a placeholder
 * record with an invalid hashrate and default values, and logs both responses. onError only prints
 * the stack trace.
 */
package pool.spacepools;

import io.realm.RealmList;
import android.util.Log;

import app.coin.StatsListener;

import callbacks.CompletionCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.StatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.WorkerResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class StatsFetchListener implements CompletionCallback {
    /**
     * Filled by the request callbacks. Null means that request failed, was skipped or could not be
     * parsed.
     */
    final ObjectRef<StatsResponse> statsRef;
    final ObjectRef<WorkerResponse> workerRef;
    final WalletDb wallet;
    final StatsListener listener;
    final SpacepoolsPoolProvider provider;

    StatsFetchListener(ObjectRef<StatsResponse> statsRef, ObjectRef<WorkerResponse> workerRef, WalletDb wallet, StatsListener listener, SpacepoolsPoolProvider provider) {
        this.statsRef = statsRef;
        this.workerRef = workerRef;
        this.wallet = wallet;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public void onError(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // For example, the stats arrived but the worker request failed, so workerRef is null and
        // the caller still gets a placeholder for this wallet rather than nothing.
        if (statsRef.element == null || workerRef.element == null || !wallet.isValid()) {
            StatsListener statsListener = listener;
            long currentTimeMillis = System.currentTimeMillis();
            String uniqueId = wallet.getUniqueId();
            statsListener.onStats(new StatsDb(currentTimeMillis, uniqueId, StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
            String coinId = provider.getCoinId();
            StringBuilder sb = new StringBuilder();
            sb.append("statsResponse: ");
            sb.append(statsRef.element);
            sb.append(" workerResponse: ");
            sb.append(workerRef.element);
            // Logs with the provider's coin id as tag, printing both responses so the null one
            // shows.
            Log.e(coinId, sb.toString());
            return;
        }
        try {
            StatsListener statsListener2 = listener;
            SpacepoolsPoolProvider spacepoolsPoolProvider = provider;
            StatsResponse statsResponse = statsRef.element;
            Intrinsics.checkNotNull(statsResponse);
            WorkerResponse workerResponse = workerRef.element;
            Intrinsics.checkNotNull(workerResponse);
            statsListener2.onStats(SpacepoolsPoolProvider.access$buildStatsDb(spacepoolsPoolProvider, statsResponse, workerResponse, wallet));
        } catch (Exception e) {
            // Any failure while building, such as a response missing expected parts, falls back to
            // the same placeholder, so the listener still receives a record.
            e.printStackTrace();
            StatsListener statsListener3 = listener;
            long currentTimeMillis2 = System.currentTimeMillis();
            String uniqueId2 = wallet.getUniqueId();
            statsListener3.onStats(new StatsDb(currentTimeMillis2, uniqueId2, StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
        }
    }
}

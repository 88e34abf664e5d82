/*
 * Handles the pool stats reply for fetchBalance: parses it with Gson and reports the network
 * hashrate and difficulty to the NetworkInfoListener as a NetworkInfoDb. A success, an invalid
 * wallet, a parse failure or a repeated error each ends in one listener call. The failure cases
 * send a placeholder holding just the provider id and type name. The AtomicInteger is shared with
 * NetworkInfoTask and counts the errors for one fetchBalance call.
 */
package belmero;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.Node;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.PoolStatsResponse;

import app.coin.NetworkInfoListener;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

public final class NetworkInfoCallback implements NetworkInterface.ResponseCallback {
    private final WalletDb wallet;
    private final NetworkInfoListener listener;
    /**
     * May be null; every use below is guarded.
     */
    private final ResultCallback<Boolean> resultCallback;
    private final AtomicInteger failureCount;

    NetworkInfoCallback(WalletDb wallet, NetworkInfoListener listener,
                        ResultCallback<Boolean> resultCallback,
                        AtomicInteger fetchCalled) {
        this.wallet = wallet;
        this.listener = listener;
        this.resultCallback = resultCallback;
        this.failureCount = fetchCalled;
    }

    /**
     * The first error goes only to resultCallback.onError, with no listener call. From the second
     * error on, it completes the result callback and sends the placeholder. Example: the count
     * goes from 0 to 1 and takes the onError path; the next error goes from 1 to 2 and the
     * listener gets the placeholder.
     */
    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        int failure = failureCount.incrementAndGet();
        if (failure >= 2) {
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
        } else {
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // If the wallet is invalid by the time the reply arrives, parsing is skipped and the
        // placeholder is sent.
        if (!wallet.isValid()) {
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
            return;
        }

        Double difficultyVal = null;

        try {
            Gson jsonParser = new Gson();
            PoolStatsResponse statsResponse = jsonParser.fromJson(s, PoolStatsResponse.class);

            List<Node> nodes = statsResponse.getNodes();
            if (nodes == null) {
                nodes = CollectionsKt.emptyList();
            }

            // Difficulty comes from the first node only. An empty node list gives 0.0. A first
            // difficulty that is missing or not a number, such as "abc", gives null, which becomes
            // the no-data value below. "123.5" gives 123.5.
            if (nodes.isEmpty() == false) {
                String difficulty = CollectionsKt.first(nodes).getDifficulty();
                if (difficulty != null) {
                    difficultyVal = StringsKt.toDoubleOrNull(difficulty);
                }
            } else {
                difficultyVal = Double.valueOf(0.0d);
            }

            Double hashrate = statsResponse.getHashrate();
            // A missing hashrate or difficulty becomes the no-data double; the field between them
            // is a default value.
            listener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), hashrate == null ? StatsDb.Companion.getNoDataDouble() : hashrate, StatsDb.defaultValue(), difficultyVal == null ? StatsDb.Companion.getNoDataDouble() : difficultyVal));

            if (resultCallback != null) {
                resultCallback.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
        }

    }
}

package belmero;

import al.Intrinsics;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.Node;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.PoolStatsResponse;

import app.coin.NetworkInfoListener;

import il.StringsKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import pk.CollectionsKt;

import ui.f_2;

/**
 * Turns the pool stats response into a NetworkInfoDb. Every path ends with a listener call except
 * the first failure, which only passes the error on.
 */
public final class NetworkInfoCallback implements NetworkInterface.ResponseCallback {
    private final WalletDb wallet;
    private final NetworkInfoListener listener;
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

    @Override
    public void onFailure(Exception e) {
        Intrinsics.f(e, "e");
        e.printStackTrace();
        // On the first failure, only resultCallback.onFailure is called and the listener hears
        // nothing. From the second failure on, the task reports success and the listener gets an
        // empty NetworkInfoDb.
        int failure = failureCount.incrementAndGet();
        if (failure >= 2) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
        } else {
            if (resultCallback != null) {
                resultCallback.onFailure(e);
            }
        }
    }

    @Override
    public void onResponse(String s) {
        Intrinsics.f(s, "s");
        // The wallet is checked again here because it may have become invalid while the request
        // was running.
        if (!wallet.isValid()) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
            return;
        }

        Double difficultyVal = null;

        try {
            f_2 jsonParser = new f_2();
            PoolStatsResponse statsResponse = jsonParser.i(s, PoolStatsResponse.class);

            List<Node> nodes = statsResponse.getNodes();
            // A missing node list is treated as empty.
            if (nodes == null) {
                nodes = CollectionsKt.e();
            }

            // An empty node list gives difficulty 0. A node without a difficulty gives the no-data
            // value instead.
            if (nodes.isEmpty() == false) {
                String difficulty = CollectionsKt.x(nodes).getDifficulty();
                if (difficulty != null) {
                    difficultyVal = StringsKt.f(difficulty);
                }
            } else {
                difficultyVal = Double.valueOf(0.0d);
            }

            // A missing hashrate is reported as the no-data value, not 0.
            Double hashrate = statsResponse.getHashrate();
            listener.onNetworkInfo(new NetworkInfoDb(
                    0L,
                    wallet.getProviderId(),
                    wallet.getTypeName(),
                    hashrate == null ? StatsDb.Companion.getNoDataDouble() : hashrate,
                    0d,
                    difficultyVal == null ? StatsDb.Companion.getNoDataDouble() : difficultyVal,
                    17, null));

            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
        } catch (Exception e) {
            // Any parse or mapping error is reported as success with an empty NetworkInfoDb, so
            // the error never reaches resultCallback.
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            listener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(), wallet.getTypeName()));
        }

    }
}

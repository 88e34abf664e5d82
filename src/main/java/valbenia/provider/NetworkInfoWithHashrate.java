/*
 * Main-thread task that reports network info after a successful pool stats request. It combines
 * the pool hashrate already summed by StatsResponseListener with the network hashrate and
 * difficulty read from the response. It then passes one NetworkInfoDb to the listener.
 */
package valbenia.provider;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyComNetworkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkInfoWithHashrate extends Lambda implements Function0 {

    /**
     * Holds either the sum over modes or the no-data marker when the response had no modes.
     */
    private final double hashrate;
    private final WoolypoolyComNetworkResponse networkResponse;
    private final WalletDb wallet;
    private final NetworkInfoListener listener;

    NetworkInfoWithHashrate(WalletDb wallet, double hashrate,
                            WoolypoolyComNetworkResponse networkResponse,
                            NetworkInfoListener listener) {
        super(0);
        this.hashrate = hashrate;
        this.networkResponse = networkResponse;
        this.wallet = wallet;
        this.listener = listener;
    }

    public final void notifyListener() {

        Double netHashrate = networkResponse == null ? null : networkResponse.getNetHashrate();
        // A null response or a missing field becomes the no-data double, not 0; difficulty below
        // follows the same rule.
        double hrNet = netHashrate == null ? StatsDb.Companion.getNoDataDouble() : netHashrate;
        Double difficulty = networkResponse == null ? null : networkResponse.getDifficulty();
        double diff = difficulty == null ? StatsDb.Companion.getNoDataDouble() : difficulty;
        // The timestamp is taken when this task runs on the main thread.
        NetworkInfoDb db = new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), hashrate, hrNet, diff);
        this.listener.onNetworkInfo(db);
    }

    @Override
    public Object invoke() {
        this.notifyListener();
        return Unit.INSTANCE;
    }
}

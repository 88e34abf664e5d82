/*
 * Main-thread task that reports a failed network-info request. It hands the listener a
 * NetworkInfoDb built from only the wallet's provider id and type name, with no timestamp or
 * hashrate values. StatsResponseListener posts it from onError.
 */
package valbenia.provider;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorNetworkInfo extends Lambda implements Function0 {


    private final NetworkInfoListener listener;
    private final WalletDb wallet;

    ErrorNetworkInfo(NetworkInfoListener networkInfolistener, WalletDb wallet) {
        super(0);
        this.listener = networkInfolistener;
        this.wallet = wallet;
    }

    public final void notifyListener() {
        this.listener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
    }

    @Override
    public Object invoke() {
        this.notifyListener();
        return Unit.INSTANCE;
    }
}

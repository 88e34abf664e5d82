/*
 * Main-thread task that fetchBalance posts when the wallet reports itself invalid, before any
 * request is made. The listener gets a NetworkInfoDb holding just the wallet's provider id and
 * type name, the same shape as the failed-request result.
 */
package valbenia.provider;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidWalletNetworkInfo extends Lambda implements Function0 {

    private final NetworkInfoListener listener;
    private final WalletDb wallet;

    InvalidWalletNetworkInfo(NetworkInfoListener networkInfolistener, WalletDb wallet) {
        super(0);
        this.listener = networkInfolistener;
        this.wallet = wallet;
    }

    public final void notifyListener() {
        listener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
    }

    @Override
    public Object invoke() {
        this.notifyListener();
        return Unit.INSTANCE;
    }
}

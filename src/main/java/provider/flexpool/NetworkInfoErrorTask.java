/*
 * Task scheduled through runOnMainThread when the hashrate request fails. It gives the listener a
 * NetworkInfoDb holding only the wallet's provider id and type name. invoke runs dispatch and
 * returns Unit so the task fits Function0.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.NetworkInfoListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class NetworkInfoErrorTask extends Lambda implements Function0 {
    final NetworkInfoListener listener;
    final WalletDb wallet;

    NetworkInfoErrorTask(NetworkInfoListener networkInfoListener, WalletDb walletDb) {
        super(0);
        this.listener = networkInfoListener;
        this.wallet = walletDb;
    }

    public final void dispatch() {
        this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}

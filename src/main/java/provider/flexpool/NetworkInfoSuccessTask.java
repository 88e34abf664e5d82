/*
 * Task scheduled through runOnMainThread that turns a fetched network hashrate into a timestamped
 * NetworkInfoDb and passes it to the listener. The timestamp is read when the task runs, not when
 * the response arrived.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.NetworkInfoListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class NetworkInfoSuccessTask extends Lambda implements Function0 {
    /**
     * May hold StatsDb's no-data double when the response had no total. That value is stored as
     * is.
     */
    final double $hashrate;
    final NetworkInfoListener $listener;
    final WalletDb $wallet;

    NetworkInfoSuccessTask(WalletDb walletDb, double d, NetworkInfoListener networkInfoListener) {
        super(0);
        this.$wallet = walletDb;
        this.$hashrate = d;
        this.$listener = networkInfoListener;
    }

    public final void saveNetworkInfo() {
        // Only provider id, type name and hashrate come from the wallet and response. The two
        // following doubles take the no-data default.
        NetworkInfoDb networkInfoDb = new NetworkInfoDb(System.currentTimeMillis(), this.$wallet.getProviderId(), this.$wallet.getTypeName(), this.$hashrate, StatsDb.defaultValue(), StatsDb.defaultValue());
        this.$listener.onNetworkInfo(networkInfoDb);
    }

    @Override
    public Object invoke() {
        saveNetworkInfo();
        return Unit.INSTANCE;
    }
}

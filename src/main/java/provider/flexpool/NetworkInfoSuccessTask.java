package provider.flexpool;

import al.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.NetworkInfoListener;

import ok.Unit;

import zk.Function0;

/**
 * Delivers the fetched network hashrate through ThreadUtil.
 */
final class NetworkInfoSuccessTask extends Lambda implements Function0 {
    final double $hashrate;
    final NetworkInfoListener $listener;
    final WalletDb $wallet;

    NetworkInfoSuccessTask(WalletDb walletDb, double d, NetworkInfoListener networkInfoListener) {
        this.$wallet = walletDb;
        this.$hashrate = d;
        this.$listener = networkInfoListener;
        super(0);
    }

    public final void saveNetworkInfo() {
        // Only provider id, type name and hashrate come from the wallet and response. The two
        // following doubles are passed as 0.0.
        NetworkInfoDb networkInfoDb = new NetworkInfoDb(0L, this.$wallet.getProviderId(), this.$wallet.getTypeName(), this.$hashrate, 0.0d, 0.0d, 49, null);
        this.$listener.onNetworkInfo(networkInfoDb);
    }

    @Override
    public Object invoke() {
        saveNetworkInfo();
        return Unit.INSTANCE;
    }
}

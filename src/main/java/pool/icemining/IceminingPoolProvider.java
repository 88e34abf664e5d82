/*
 * Monitors wallets on the icemining pool, which offers no selectable wallet types. A refresh sends
 * one request for the wallet's address through a RequestBatch and hands the result to a
 * WalletResponseListener. That listener turns workers and payments into records and calls back
 * into parseSharesPerMin on this instance. An invalid wallet skips the network entirely and gets a
 * wallet-only StatsDb on the main thread.
 */
package pool.icemining;

import android.util.Log;

import app.coin.StatsListener;
import app.format.WalletCoin;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingWalletResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingWorker;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Provider for icemining pool
 */

public final class IceminingPoolProvider extends WalletCoin {

    @Override
    public Pool getPool() {
        return new Pool("Icemining.ca", "https://icemining.ca");
    }

    @Override
    public String getCoinId() {
        return "IceminingPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.emptyList();
    }

    @Override
    public long getLastSyncTime() {
        return 1578513843000L;
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return "https://icemining.ca/?address=" + wallet.getAddr();
    }

    @Override
    public void requestBalance(final WalletDb wallet, final StatsListener statsListener) {
        // No request for an invalid wallet: the listener still gets one StatsDb, holding only the
        // wallet, posted to the main thread.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletCallback(statsListener, wallet));
            return;
        }
        final String wallet_addr = wallet.getAddr();
        final String url = "https://icemining.ca/api/wallet/" + wallet_addr;
        RequestBatch requestBatch = new RequestBatch(wallet);
        RequestBatch.Request<IceminingWalletResponse> req1 = new RequestBatch.Request<>(url, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + IceminingWalletResponse.class);
        // Sets the type the batch result is expected to arrive as; the listener looks the result
        // up by this same url and checks for this type.
        req1.setResponseClass(IceminingWalletResponse.class);
        requestBatch.getRequests().add(req1);
        req1.prepare();

        // The provider is passed along so the listener can parse each worker's shares with
        // parseSharesPerMin.
        requestBatch.execute(new WalletResponseListener(statsListener, wallet, url, IceminingPoolProvider.this, wallet_addr));

    }

    /**
     * The shares string is parsed as a double and truncated, e.g. "12.7" gives 12; a null or
     * unparsable string throws inside the try and yields the no-data sentinel instead.
     */
    public final long parseSharesPerMin(IceminingWorker w) {
        long shares;
        try{
             shares = (long) Double.parseDouble(w.getShares_per_min());
        } catch (Exception e){
            shares = StatsDb.Companion.getNoDataLong();
        }

        return shares;
    }


}

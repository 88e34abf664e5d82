/*
 * Pool provider for a single Monero pool. requestBalance checks the wallet and matches it against
 * the one configured CoinInfo. It then sends one request to that coin's stats URL with the wallet
 * address in a cookie and routes the outcome to MinerResponseCallback. An invalid wallet or an
 * unmatched coin ends early, with a wallet-only StatsDb posted to the listener on the main thread.
 * Wallet types come from the same coin list used for matching.
 */
package pool.xmrvsbeast;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.xmrvsbeast.XMRvsBeastMinerResponse;

import app.util.ThreadUtil;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.network.RequestBatch;

import java.util.List;

public final class XMRvsBeastPoolProvider extends WalletCoin {

    @Override
    public Pool getPool() {
        return new Pool("XMRvsBeast", "https://xmrvsbeast.com");
    }

    @Override
    public long getLastSyncTime() {
        return 1626100000000L;
    }

    @Override
    public String getCoinId() {
        return "XMRvsBeastPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Returns the pool's site URL, not the wallet's own address.
        return getPool().getUrl();
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        // Invalid wallets get an empty-stats result on the main thread and no network call is
        // made.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletStatsAction(statsListener, wallet));
        } else {
            // Null means no configured coin fits the wallet. The listener then gets a wallet-only
            // result, and the return stops the request from being built.
            CoinInfo coin = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
            if (coin == null) {
                ThreadUtil.Companion.runOnMainThread(new MissingConfigStatsAction(statsListener, wallet));
                return;
            }

            final String addr = wallet.getAddr();
            final String uniqueId = wallet.getUniqueId();
            RequestBatch batch = new RequestBatch(wallet);

            // the wallet address is passed to the pool as the "wa" cookie
            RequestBatch.Request requestWorkers = new RequestBatch.Request<>(coin.getServer(), null, null,
                    MapsKt.mapOf(TuplesKt.to("Cookie", "wa=" + addr)), 6, null);
            Log.d("Jumpy", "add object " + XMRvsBeastMinerResponse.class);
            // Names the class the response body is parsed into, so MinerResponseCallback can find
            // an XMRvsBeastMinerResponse in the result map.
            requestWorkers.setResponseClass(XMRvsBeastMinerResponse.class);
            batch.getRequests().add(requestWorkers);
            // The request's tag is the key under which the batch result map holds this request's
            // parsed response. MinerResponseCallback looks the response up with it.
            String responseKey = requestWorkers.getTag();
            batch.execute(new MinerResponseCallback(statsListener, wallet, responseKey,
                    addr, uniqueId, this, coin));
        }
    }

    /**
     * A single coin, Monero, with the pool's stats page as its server. It drives both
     * getWalletTypes and the wallet-to-coin matching in requestBalance.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo("Monero", "XMR", "https://xmrvsbeast.com/stats", false, 1.0, "h/s"));
}

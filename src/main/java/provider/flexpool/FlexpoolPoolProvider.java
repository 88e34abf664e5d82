/*
 * Provides pool data for a fixed list of two coins, turning each wallet into API URLs and running
 * them as batched requests whose parsed results go to callback classes in this package. Each fetch
 * method first checks that the wallet is valid and that an entry in coins matches it. If either
 * check fails, it reports an empty or error result and sends no request. Otherwise it builds a
 * RequestBatch, adds prepared requests keyed by URL, and executes it with a callback that receives
 * those same URL strings to find each response in the result map. Early exits go through
 * ThreadUtil.runOnMainThread, except in fetchBalance, which calls the listener directly.
 */
package provider.flexpool;

import kotlin.jvm.internal.Intrinsics;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolNetworkHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolTransactionsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolWorkersResponse;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

import java.util.List;

/**
 * Pool provider for Flexpool: network hashrate, miner stats and payments.
 */
public final class FlexpoolPoolProvider extends WalletCoin {
    /**
     * Every wallet lookup searches this list. The matched entry's getApiServer() value becomes the
     * coin query parameter in all request URLs and a path segment in the miner page link.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Ethereum", "ETH", "", "eth", 1.0E-18d), new CoinInfo("Chia", "XCH", "", "xch", false, PaymentOption.UNKNOWN, 1.0E-12d, "b", 1.0)});

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant; nothing in this class updates it.
        return 1627900000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Flexpool", "https://flexpool.io");
    }

    @Override
    public String getCoinId() {
        return "FlexPoolIOPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // The wallet types offered come only from the coins list, mapped by WalletTypeMapperKt.
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter((Object) walletDb, "wallet");
        // An invalid wallet, or one that matches no coin, gets the pool home URL. Otherwise the
        // link is built from the coin's API server followed by the wallet address.
        if (!walletDb.isValid()) {
            return getPool().getUrl();
        }
        CoinInfo findForWallet = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        return findForWallet == null ? getPool().getUrl() : "http://www.flexpool.io/miner/" + findForWallet.getApiServer() + "/" + walletDb.getAddr();
    }

    @Override
    public void fetchBalance(WalletDb walletDb, NetworkInfoListener networkInfoListener) {
        Intrinsics.checkNotNullParameter((Object) walletDb, "wallet");
        Intrinsics.checkNotNullParameter((Object) networkInfoListener, "networkInfolistener");
        // Both early exits hand over a NetworkInfoDb holding only the provider id and type name,
        // on the calling thread rather than through runOnMainThread.
        if (!walletDb.isValid()) {
            networkInfoListener.onNetworkInfo(new NetworkInfoDb(walletDb.getProviderId(), walletDb.getTypeName()));
            return;
        }
        CoinInfo findForWallet$default = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (findForWallet$default == null) {
            networkInfoListener.onNetworkInfo(new NetworkInfoDb(walletDb.getProviderId(), walletDb.getTypeName()));
            return;
        }
        RequestBatch requestBatch = new RequestBatch(walletDb);
        // A single request is made, for the pool-wide hashrate of the matched coin. The same
        // string is given to the callback as the key for its response.
        String stringPlus = Intrinsics.stringPlus("https://api.flexpool.io/v2/pool/hashrate?coin=", findForWallet$default.getApiServer());
        RequestBatch.Request request = new RequestBatch.Request(stringPlus);
        Log.d("Jumpy", "add object " + FlexpoolNetworkHashrateResponse.class);
        // NetworkHashrateCallback checks the response with instanceof against this class. If
        // another type comes back, the callback reports the no-data hashrate rather than an error.
        request.setResponseClass(FlexpoolNetworkHashrateResponse.class);
        requestBatch.getRequests().add(request);
        request.prepare();
        requestBatch.execute(new NetworkHashrateCallback(networkInfoListener, walletDb, stringPlus));
    }

    @Override
    public void requestBalance(WalletDb walletDb, StatsListener statsListener) {
        StatsListener statsListener2 = statsListener;
        Intrinsics.checkNotNullParameter((Object) walletDb, "wallet");
        Intrinsics.checkNotNullParameter((Object) statsListener2, "statsListener");
        // Both early exits schedule a task that gives the listener a StatsDb built from the wallet
        // alone, and no request is sent.
        if (!walletDb.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new StatsWalletInvalidTask(statsListener2, walletDb));
            return;
        }
        CoinInfo findForWallet$default = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (findForWallet$default == null) {
            ThreadUtil.Companion.runOnMainThread(new StatsNoCoinTask(statsListener2, walletDb));
            return;
        }
        String addr = walletDb.getAddr();
        // uniqueId is passed through to StatsBuildTask and stored as the key field of the StatsDb
        // it builds.
        String uniqueId = walletDb.getUniqueId();
        RequestBatch requestBatch = new RequestBatch(walletDb);
        String stringPlus = Intrinsics.stringPlus("https://api.flexpool.io/v2/miner/balance?address=", addr);
        String stringPlus2 = Intrinsics.stringPlus(stringPlus, "&coin=");
        // For address A and coin server s, the query becomes address=A&coin=s&countervalue=usd.
        String stringPlus3 = Intrinsics.stringPlus(stringPlus2 + findForWallet$default.getApiServer() + "&countervalue=", "usd");
        RequestBatch.Request request = new RequestBatch.Request(stringPlus3);
        Log.d("Jumpy", "add object " + FlexpoolBalanceResponse.class);
        request.setResponseClass(FlexpoolBalanceResponse.class);
        requestBatch.getRequests().add(request);
        request.prepare();
        // The workers and stats URLs have no countervalue, only address and coin.
        String stringPlus4 = Intrinsics.stringPlus(Intrinsics.stringPlus("https://api.flexpool.io/v2/miner/workers?address=", addr), "&coin=");
        String stringPlus5 = Intrinsics.stringPlus(stringPlus4, findForWallet$default.getApiServer());
        RequestBatch.Request request2 = new RequestBatch.Request(stringPlus5);
        Log.d("Jumpy", "add object " + FlexpoolWorkersResponse.class);
        request2.setResponseClass(FlexpoolWorkersResponse.class);
        requestBatch.getRequests().add(request2);
        request2.prepare();
        String stringPlus6 = Intrinsics.stringPlus(Intrinsics.stringPlus("https://api.flexpool.io/v2/miner/stats?address=", addr), "&coin=");
        String stringPlus7 = Intrinsics.stringPlus(stringPlus6, findForWallet$default.getApiServer());
        RequestBatch.Request request3 = new RequestBatch.Request(stringPlus7);
        Log.d("Jumpy", "add object " + FlexpoolStatsResponse.class);
        request3.setResponseClass(FlexpoolStatsResponse.class);
        requestBatch.getRequests().add(request3);
        request3.prepare();
        // The three URL arguments must be the exact strings used for the requests, in balance,
        // workers, stats order. StatsBatchCallback looks each response up by these keys, and only
        // a missing balance response makes it fail.
        requestBatch.execute(new StatsBatchCallback(statsListener2, walletDb, stringPlus3, stringPlus5, stringPlus7, uniqueId, findForWallet$default));
    }

    @Override
    public void fetchTransactions(WalletDb walletDb, TransactionsListener transactionsListener) {
        TransactionsListener transactionsListener2 = transactionsListener;
        Intrinsics.checkNotNullParameter((Object) walletDb, "wallet");
        Intrinsics.checkNotNullParameter((Object) transactionsListener2, "transactionsListener");
        // Both early exits report a message-less Exception through the listener's onError.
        if (!walletDb.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new TransactionsWalletInvalidTask(transactionsListener2));
            return;
        }
        CoinInfo findForWallet$default = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (findForWallet$default == null) {
            ThreadUtil.Companion.runOnMainThread(new TransactionsNoCoinTask(transactionsListener2));
            return;
        }
        String addr = walletDb.getAddr();
        RequestBatch requestBatch = new RequestBatch(walletDb);
        String stringPlus = Intrinsics.stringPlus(Intrinsics.stringPlus("https://api.flexpool.io/v2/miner/payments?address=", addr), "&coin=");
        String stringPlus2 = Intrinsics.stringPlus(stringPlus, findForWallet$default.getApiServer());
        String stringPlus3 = Intrinsics.stringPlus(stringPlus2, "&countervalue=");
        // Only page 0 of payments is requested, so the query ends
        // address=A&coin=s&countervalue=usd&page=0 and later pages are never loaded.
        String stringPlus4 = Intrinsics.stringPlus(stringPlus3, "usd") + "&page=0";
        RequestBatch.Request request = new RequestBatch.Request(stringPlus4);
        Log.d("Jumpy", "add object " + FlexpoolTransactionsResponse.class);
        request.setResponseClass(FlexpoolTransactionsResponse.class);
        requestBatch.getRequests().add(request);
        request.prepare();
        // addr is stamped on every TransactionDb. wallet is used for the final TransactionsDb.
        requestBatch.execute(new TransactionsBatchCallback(transactionsListener, stringPlus4, findForWallet$default, addr, walletDb));
    }
}

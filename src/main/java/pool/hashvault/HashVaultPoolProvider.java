/*
 * Describes one mining pool to the app: the coins it supports, a dashboard link for a wallet, and
 * how balance stats and payment history are fetched. Both request methods follow the same steps:
 * check that the wallet is valid, find its CoinInfo in coinTypes, and build an API URL from the
 * coin's server name and the wallet address. They then register a single request with its response
 * class in a RequestBatch and execute it with a callback that does all the parsing. An early exit
 * is reported on the main thread, as an empty StatsDb for stats or as an error for transactions.
 * coinTypes is the one table that wallet types, links and requests all read.
 */
package pool.hashvault;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultPaymentsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultStatsResponse;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

import java.util.List;

public final class HashVaultPoolProvider extends WalletCoin {
    // Each coin is listed twice: once for pooled mining and once for solo mining
    private final List<CoinInfo> coinTypes = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Monero", "XMR", "monero", false, 1.0E12d, "h/s"), new CoinInfo("Monero", "XMR", "monero", true, 1.0E12d, "h/s"), new CoinInfo("Loki", "LOKI", "loki", false, 1.0E9d, "h/s"), new CoinInfo("Loki", "LOKI", "loki", true, 1.0E9d, "h/s"), new CoinInfo("TurtleCoin", "", "turtle", false, 100.0d, "h/s"), new CoinInfo("TurtleCoin", "", "turtle", true, 100.0d, "h/s"), new CoinInfo("Sumokoin", "SUMO", "sumo", false, 1.0E9d, "h/s"), new CoinInfo("Sumokoin", "SUMO", "sumo", true, 1.0E9d, "h/s"), new CoinInfo("Haven", "XHV", "haven", false, 1.0E12d, "h/s"), new CoinInfo("Haven", "XHV", "haven", true, 1.0E12d, "h/s"), new CoinInfo("Graft", "GRFT", "graft", false, 1.0E10d, "h/s"), new CoinInfo("Graft", "GRFT", "graft", true, 1.0E10d, "h/s"), new CoinInfo("Lethean", "LTHN", "lethean", false, 1.0E8d, "h/s"), new CoinInfo("Lethean", "LTHN", "lethean", true, 1.0E8d, "h/s"), new CoinInfo("Ryo", "RYO", "ryo", false, 1.0E9d, "h/s"), new CoinInfo("Ryo", "RYO", "ryo", true, 1.0E9d, "h/s"), new CoinInfo("BitTube", "TUBE", "bittube", false, 1.0E8d, "h/s"), new CoinInfo("BitTube", "TUBE", "bittube", true, 1.0E8d, "h/s"), new CoinInfo("BitTubeCash", "TUBE", "bittubecash", false, 1.0E8d, "h/s"), new CoinInfo("BitTubeCash", "TUBE", "bittubecash", true, 1.0E8d, "h/s"), new CoinInfo("Masari", "MSR", "masari", false, 1.0E12d, "h/s"), new CoinInfo("Masari", "MSR", "masari", true, 1.0E12d, "h/s"), new CoinInfo("Conceal", "CNL", "conceal", false, 1000000.0d, "h/s"), new CoinInfo("Conceal", "CNL", "conceal", true, 1000000.0d, "h/s"), new CoinInfo("Aeon", "AEON", "aeon", false, 1.0E12d, "h/s"), new CoinInfo("Aeon", "AEON", "aeon", true, 1.0E12d, "h/s"), new CoinInfo("Kevacoin", "", "kevacoin", false, 1.0E8d, "h/s"), new CoinInfo("Kevacoin", "", "kevacoin", true, 1.0E8d, "h/s"), new CoinInfo("Wownero", "WOW", "wownero", false, 1.0E11d, "h/s"), new CoinInfo("Wownero", "WOW", "wownero", true, 1.0E11d, "h/s"), new CoinInfo("Swap", "XWP", "swap", false, 1.0E12d, "h/s"), new CoinInfo("Swap", "XWP", "swap", true, 1.0E12d, "h/s")});

    @Override
    public long getLastSyncTime() {
        // Fixed value; nothing in this class updates it after a request.
        return 1608110000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("HashVault", "https://hashvault.pro");
    }

    @Override
    public String getCoinId() {
        return "HashvaultPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come from the same coinTypes list used for lookups, so anything offered
        // here can later be matched by findForWallet.
        return toWalletTypes(this.coinTypes);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coin = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
        // The matched coin's server name becomes the subdomain of the dashboard link.
        return "https://" + (coin == null ? null : coin.getServer()) + ".hashvault.pro/en/dashboard";
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // An invalid wallet does not raise an error; the listener receives an empty StatsDb built
        // from the wallet, so onStats is called on every path.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                statsListener.onStats(new StatsDb(wallet));
                return Unit.INSTANCE;
            });
            return;
        }
        CoinInfo coin = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
        if (coin == null) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                statsListener.onStats(new StatsDb(wallet));
                return Unit.INSTANCE;
            });
            return;
        }
        // The query asks for workers and pool type data; HashVaultStatsCallback later picks the
        // solo or collective sections based on coin.isSolo().
        String url = "https://api.hashvault.pro/v3/" + coin.getServer() + "/wallet/" + wallet.getAddr() + "/stats?chart=false&inactivityThreshold=20&period=daily&poolType=true&workers=true";
        RequestBatch batch = new RequestBatch(wallet);
        RequestBatch.Request request = new RequestBatch.Request(url, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", HashVaultStatsResponse.class));
        // The response class tells the batch how to parse the body, and HashVaultStatsCallback
        // casts the result to this same type, so the two must match.
        request.setResponseClass(HashVaultStatsResponse.class);
        batch.getRequests().add(request);
        request.prepare();
        // The callback gets the same url string, which it uses as the key to find this request's
        // result.
        batch.execute(new HashVaultStatsCallback(statsListener, wallet, url, coin));
    }

    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        // Unlike requestBalance, failures here go to onError, with an Exception that carries no
        // message.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                transactionsListener.onError(new Exception());
                return Unit.INSTANCE;
            });
            return;
        }
        CoinInfo coin = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
        if (coin == null) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                transactionsListener.onError(new Exception());
                return Unit.INSTANCE;
            });
            return;
        }
        String address = wallet.getAddr();
        RequestBatch batch = new RequestBatch(wallet);
        // Only the first page, with at most 15 payments, is requested, so older payments are not
        // fetched.
        String url = "https://api.hashvault.pro/v3/" + coin.getServer() + "/wallet/" + wallet.getAddr() + "/payments?limit=15&page=0";
        RequestBatch.Request request = new RequestBatch.Request(url, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", HashVaultPaymentsResponse[].class));
        // The array class makes the batch result an Object[], which is the only shape
        // HashVaultPaymentsCallback iterates.
        request.setResponseClass(HashVaultPaymentsResponse[].class);
        batch.getRequests().add(request);
        request.prepare();
        // The address is passed separately from the wallet because the callback writes it into
        // every TransactionDb it creates.
        batch.execute(new HashVaultPaymentsCallback(transactionsListener, url, coin, address, wallet));
    }
}

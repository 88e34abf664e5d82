/*
 * Sets up one pool provider with a fixed list of coin servers, the pool's name and link, and
 * wallet types derived from that list. requestBalance matches the wallet to one of those coins and
 * builds an address lookup URL on that coin's server. It then runs a single parser request in a
 * batch, and ZenrorexFetchCallback turns the parsed reply into stats. When no coin matches, no
 * request is made, and the listener gets a StatsDb built from the wallet alone on the main thread.
 */
package app.provider.zenrorex;

import android.util.Log;

import app.zenrorex.ZenrorexProvider;

import app.coin.CoinInfo;

import app.coin.CoinLookup;

import app.coin.StatsListener;

import app.format.WalletTypeMapperKt;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexDataResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.network.RequestBatch;

public final class SolominingIoPoolProvider extends ZenrorexProvider {
    /**
     * Four entries share the code dgb and differ only by name and server path; the server is the
     * part requestBalance puts into the request URL.
     */
    private final List<CoinInfo> coins2 = CollectionsKt.listOf(
            new CoinInfo("Bitcoin",             "btc",      "https://btc.solomining.io", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin Cash",        "bch",      "https://bch.solomining.io", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin SV",          "bsv",      "https://bsv.solomining.io", false, 1.0, "h/s"),
            new CoinInfo("Litecoin",            "ltc",      "https://ltc.solomining.io", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Sha256]",   "dgb",      "https://dgb.solomining.io/sha256", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Scrypt]",   "dgb",      "https://dgb.solomining.io/scrypt", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Qubit]",    "dgb",      "https://dgb.solomining.io/qubit", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Odocrypt]", "dgb",      "https://dgb.solomining.io/odo", false, 1.0, "h/s")
    );
    @Override
    public long getLastSyncTime() {
        return 1593181400000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Solomining.io", "https://solomining.io");
    }

    @Override
    public String getCoinId() {
        return "SolominingIoPoolProvider";
    }
    @Override
    public List<CoinInfo> getCoinConfigs() {
        return coins2;
    }
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Derived from getCoinConfigs on every call, so the wallet types always follow the coin
        // list.
        return WalletTypeMapperKt.toWalletTypes(getCoinConfigs());
    }
    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return Intrinsics.stringPlus("https://btc.solomining.io/address.php?a=", wallet.getAddr());
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // The $default form with mask 2 leaves the third argument at its default, so only the coin
        // list and the wallet are supplied.
        final CoinInfo coin = CoinLookup.findForWallet$default(getCoinConfigs(), wallet, null, 2, null);


        if (null == coin) {
            // The listener is still called once, on the main thread, so a caller gets a result
            // even for a wallet whose coin is not in the list.
            ThreadUtil.Companion.runOnMainThread(() -> {
                statsListener.onStats(new StatsDb(wallet));
                return Unit.INSTANCE;
            });

            return;
        }

        final String address = wallet.getAddr();

        final String walletId = wallet.getUniqueId();

        // For a Litecoin wallet this is the ltc server, then /address.php?a= and the address; the
        // same string is the parser's URL and the key the callback uses to find the result.
        final String url = coin.getServer() + "/address.php?a=" + address;

        final RequestBatch batch = new RequestBatch(walletId);

        final ZenrorexResponseParser parser = new ZenrorexResponseParser(url);

        Log.d("Jumpy", Intrinsics.stringPlus("add object ", ZenrorexDataResponse.class));

        // The response class and the parser's place in the batch are set before prepare() and
        // execute(), so the batch runs a fully configured request.
        parser.setResponseClass(ZenrorexDataResponse.class);

        batch.getRequests().add(parser);

        parser.prepare();

        // url lets the callback pick this request's result out of the batch's result map; address
        // and walletId are passed on to build the stats.
        batch.execute(new ZenrorexFetchCallback(statsListener, wallet, url, this, address, walletId));
    }
}

/*
 * Describes the HeroMiners pool to the monitor through a fixed coin table, where each entry holds
 * a display name, symbol, site base, API base and balance divider. Wallet types are listed from
 * that table, and per-wallet URLs and units are resolved from it. getApiUrl, getUnits and
 * getSiteUrl each look up the wallet's coin through CoinLookup with the alias map. When nothing
 * usable is found, they fall back to an empty string or to 1. fetchBalance builds a fresh API
 * client, queues a single StatsRequest against the coin's API base plus /stats, and starts the
 * client. Results reach the caller only through the NetworkInfoListener, never through a return
 * value.
 */
package pool.herominers;

import app.coin.CoinInfo;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.pool.CryptonoteProvider;

import client.ApiClient;
import client.ApiClientBuilder;

public final class HerominersPoolProvider extends CryptonoteProvider {

    /**
     * Names must stay unique because symbols repeat across solo and merged-mining entries (LOKI,
     * TRTL, XTNC, XHV, BLOC). Merged pairs share one site, and most of them use the /mapi endpoint
     * instead of /api. The last number in each five-argument entry is the balance divider, which
     * getUnits narrows to long, so no value may exceed about 9.2E18; 1E18 is the largest
     * used.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Aeon", "AEON", "https://aeon.herominers.com", "https://aeon.herominers.com/api", 1E12),
            new CoinInfo("ArQmA", "ARQ", "https://arqma.herominers.com", "https://arqma.herominers.com/api", 1E9),
            new CoinInfo("BitTube", "TUBE", "https://bittube.herominers.com", "https://bittube.herominers.com/api", 1E8),
            new CoinInfo("Bloc", "BLOC", "https://bloc.herominers.com", "https://bloc.herominers.com/api", 10000.0),
            new CoinInfo("Beam", "beam", "https://beam.herominers.com", "https://beam.herominers.com/api", 1E8),
            new CoinInfo("Citadel", "CTL", "https://citadel.herominers.com", "https://citadel.herominers.com/api", 1E8),
            new CoinInfo("Conceal", "CNL", "https://conceal.herominers.com", "https://conceal.herominers.com/api", 1E6),
            new CoinInfo("Dero", "DERO", "https://dero.herominers.com", "https://dero.herominers.com/api", 1E12),
            new CoinInfo("Electroneum", "ETN", "https://electroneum.herominers.com", "https://electroneum.herominers.com/api", 100.0),
            new CoinInfo("Equilibria", "XEQ", "https://equilibria.herominers.com/", "https://equilibria.herominers.com/api", 10000.0),
            new CoinInfo("Graft", "GRFT", "https://graft.herominers.com", "https://graft.herominers.com/api", 1E10),
            new CoinInfo("Haven", "XHV", "https://haven.herominers.com", "https://haven.herominers.com/api", 1E12),
            new CoinInfo("Karbo", "KRB", "https://karbo.herominers.com", "https://karbo.herominers.com/api", 1E12),
            new CoinInfo("Lethean", "LTHN", "https://lethean.herominers.com", "https://lethean.herominers.com/api", 1E8),
            new CoinInfo("Loki", "LOKI", "https://loki.herominers.com", "https://loki.herominers.com/api", 1E9),
            new CoinInfo("Masari", "MSR", "https://masari.herominers.com", "https://masari.herominers.com/api", 1E12),
            new CoinInfo("Monero", "XMR", "https://monero.herominers.com", "https://monero.herominers.com/api", 1E12),
            new CoinInfo("MoneroV", "XMV", "https://monerov.herominers.com", "https://monerov.herominers.com/api", 1E11),
            new CoinInfo("QRL", "QRL", "https://qrl.herominers.com", "https://qrl.herominers.com/api", 1E9),
            new CoinInfo("Ryo", "RYO", "https://ryo.herominers.com", "https://ryo.herominers.com/api", 1E9),
            new CoinInfo("Safex", "Safex", "https://safex.herominers.com", "https://safex.herominers.com/api", 1E10),
            new CoinInfo("Saronite", "XRN", "https://saronite.herominers.com", "https://saronite.herominers.com/api", 1E9),
            new CoinInfo("Stellite", "XTL", "https://stellite.herominers.com", "https://stellite.herominers.com/api", 100.0),
            new CoinInfo("Sumokoin", "SUMO", "https://sumo.herominers.com", "https://sumo.herominers.com/api", 1E9),
            new CoinInfo("Swap", "", "https://swap.herominers.com", "https://swap.herominers.com/api", 1E12),
            new CoinInfo("TurtleCoin", "TRTL", "https://turtlecoin.herominers.com", "https://turtlecoin.herominers.com/api", 100.0),
            new CoinInfo("uPlexa", "", "https://uplexa.herominers.com", "https://uplexa.herominers.com/api", 100.0),
            new CoinInfo("X-Cash", "XCASH", "https://xcash.herominers.com", "https://xcash.herominers.com/api", 1E6),

            new CoinInfo("Loki (Loki+TurtleCoin)", "LOKI", "https://lokiturtle.herominers.com", "https://lokiturtle.herominers.com/api", 1E9),
            new CoinInfo("TurtleCoin (Loki+TurtleCoin)", "TRTL", "https://lokiturtle.herominers.com", "https://lokiturtle.herominers.com/mapi", 100.0),

            new CoinInfo("Bloc (Haven+Bloc)", "BLOC", "https://havenbloc.herominers.com", "https://havenbloc.herominers.com/mapi", 10000.0),
            new CoinInfo("Haven (Haven+Bloc)", "XHV", "https://havenbloc.herominers.com", "https://havenbloc.herominers.com/mapi", 1E12),


            new CoinInfo("XtendCash (XtendCash+TurtleCoin)", "XTNC", "https://xtendcash.herominers.com", "https://xtendcash.herominers.com/mapi", 1E9),
            new CoinInfo("TurtleCoin (XtendCash+TurtleCoin)", "TRTL", "https://xtendcash.herominers.com", "https://xtendcash.herominers.com/mapi", 100.0),

            new CoinInfo("XtendCash (XtendCash+Plenteum)", "XTNC", "https://xtncple.herominers.com", "https://xtncple.herominers.com/mapi", 1E9),
            new CoinInfo("Plenteum (XtendCash+Plenteum)", "PLE", "https://xtncple.herominers.com", "https://xtncple.herominers.com/mapi", 1E8),


            new CoinInfo("Wownero", "WOW", "https://wownero.herominers.com", "https://wownero.herominers.com/api", 1E11),
            new CoinInfo("Ravencoin", "RVN", "https://ravencoin.herominers.com", "https://ravencoin.herominers.com/api", 1E8),

            new CoinInfo("Conflux", "CFX", "https://conflux.herominers.com", "https://conflux.herominers.com/api", 1E18),
            new CoinInfo("Ethereum", "ETH", "https://ethereum.herominers.com", "https://ethereum.herominers.com/api", 1E18),
            new CoinInfo("Ethereum Classic", "ETC", "https://etc.herominers.com", "https://etc.herominers.com/api", 1E18),

            new CoinInfo("Scala", "XLA", "https://scala.herominers.com", "https://scala.herominers.com/api", 100.0),
            new CoinInfo("Ergo", "erg", "https://ergo.herominers.com", "https://ergo.herominers.com/api", 1E9),
            new CoinInfo("Kevacoin", "kva", "https://kevacoin.herominers.com", "https://kevacoin.herominers.com/api", 1E8),
            new CoinInfo("Cortex", "CTXC", "https://cortex.herominers.com/", "https://cortex.herominers.com/api", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1E18)
    );

    // Alternative coin names mapped to the names used in the list above
    private final Map<String, String> poolAliases = MapsKt.mapOf(
            new Pair<>("ConcealCoin", "Conceal"),
            new Pair<>("Sumo", "Sumokoin"),
            new Pair<>("X-CASH", "X-Cash")
    );


    /**
     * Returns a fixed epoch-millisecond constant rather than tracking any real sync, so the value
     * moves only when this literal is edited.
     */
    @Override
    public long getLastSyncTime() {
        return 1616100000000L; // March 2021
    }

    @Override
    public Pool getPool() {
        // The pool name and homepage are constants and do not depend on any wallet.
        return new Pool("HeroMiners", "https://herominers.com");
    }

    @Override
    public String getCoinId() {
        // The identifier is a string literal, so renaming the class leaves it unchanged.
        return "HerominersPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Sized to the coin table, with one wallet type produced per entry in table order and
        // keyed by display name, so repeated symbols never collide here.
        ArrayList<WalletTypeDb> list = new ArrayList<>(coins.size());
        for (CoinInfo coin : coins) {
            // The boolean argument is false for every coin, and the third value is whatever price
            // each CoinInfo was constructed with.
            list.add(new WalletTypeDb(coin.getName(), false, coin.getPrice()));
        }
        return list;
    }


    @Override
    public String getApiUrl(WalletDb wallet) {
        // The alias map is handed to the lookup alongside the table, and the lookup is repeated on
        // every call, so nothing is cached between getApiUrl, getUnits and getSiteUrl.
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, poolAliases);
        String apiUrl = coin != null ? coin.getApiServer() : null;
        // A missing coin and a coin whose API server is null both yield the empty string rather
        // than null, so callers can concatenate the result directly.
        return apiUrl != null ? apiUrl : "";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, poolAliases);
        // The divider is null either when no coin matches or when the matched coin carries none,
        // and the result then falls back to 1.
        Double divider = coin != null ? coin.getBalanceCorrector() : null;
        // The cast truncates toward zero, and every divider in the table is a whole number. For
        // example, Monero's 1E12 becomes 1000000000000 and Electroneum's 100.0 becomes 100.
        return divider == null ? 1L : (long) divider.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, poolAliases);
        String url = coin != null ? coin.getServer() : null;
        // Returned exactly as stored, so the Equilibria and Cortex site bases keep their trailing
        // slash, and no match gives the empty string.
        return url != null ? url : "";
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfoListener) {
        // A new client is built on every call, so separate fetches never share a task queue or an
        // error counter.
        ApiClient client = new ApiClientBuilder().build();
        // Starts at zero for this fetch only. NetworkStatsCallback increments it on each failure
        // and stops forwarding errors to the task once it reaches 2.
        AtomicInteger errorCounter = new AtomicInteger(0);
        // The API base comes from getApiUrl, so the merged Haven+Bloc entry's /mapi base becomes a
        // request for /mapi/stats, while a solo coin's /api base becomes /api/stats.
        String url = getApiUrl(wallet) + "/stats";
        // enqueue requests
        client.addTask(new pool.herominers.StatsRequest(
                url,
                wallet,
                networkInfoListener,
                errorCounter
        ));
        // Started only after the task is queued, and the client is not kept, so the request's
        // lifetime is left to the client and the task's callback.
        client.start();
    }
}

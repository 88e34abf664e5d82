/*
 * Describes one mining pool as a fixed table of 35 coin entries, each holding a display name, a
 * ticker (sometimes empty), two base URLs and a numeric divisor. Every wallet-specific lookup
 * resolves the wallet's entry through CoinLookup and falls back to an empty URL or a divisor of
 * 1.0 when nothing matches. fetchBalance queues a single StatsFetchTask against the pool's
 * "/stats" endpoint for network figures. requestBalance sends one batched address-stats request
 * whose result reaches UserResponseCallback, which calls back into parseHashrate and
 * saveTransactions on this instance.
 */
package jaltetro;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.format.FormatUtils;
import app.format.WalletCoin;
import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro.JaltetroCcUserResponse;

import kotlin.text.StringsKt;

import io.realm.RealmList;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.RequestBatch;

import client.ApiClient;
import client.ApiClientBuilder;

/**
 * Pool provider for the coins mined on jaltetro.cc.
 */

public final class JaltetroPoolProvider extends WalletCoin {

    /**
     * The coin table that getPoolUrl, getHashFactor, getRpcUrl and getWalletTypes all read; it is
     * built once in the constructor and never changed afterwards.
     */
    private final List<CoinInfo> pools;
    /**
     * Maps two alternate coin names to the names used in the table.
     */
    private final Map<String,String> aliases;

    public JaltetroPoolProvider() {
        // The array size must equal the number of entries filled below, or listOf receives a null
        // slot.
        CoinInfo[] coinInfoArr = new CoinInfo[35];
        coinInfoArr[0] = new CoinInfo("Aeon", "AEON", "https://jaltetro.cc/aeon", "https://jaltetro.cc/rpc/aeon", 1e12d);
        coinInfoArr[1] = new CoinInfo("Alloy", "", "https://jaltetro.cc/alloy", "https://jaltetro.cc/rpc/alloy", 1e12d);
        coinInfoArr[2] = new CoinInfo("Arqma", "", "https://jaltetro.cc/arq", "https://jaltetro.cc/rpc/arq", 1e9d);
        coinInfoArr[3] = new CoinInfo("Arto", "", "https://jaltetro.cc/arto", "https://jaltetro.cc/rpc/arto", 1e8d);
        coinInfoArr[4] = new CoinInfo("B2BCoin", "", "https://jaltetro.cc/b2b", "https://jaltetro.cc/rpc/b2b", 1e12d);
        coinInfoArr[5] = new CoinInfo("BBS", "", "https://jaltetro.cc/bbs", "https://jaltetro.cc/rpc/bbs", 1e8d);
        coinInfoArr[6] = new CoinInfo("BitcoinNote", "", "https://jaltetro.cc/btcn", "https://jaltetro.cc/rpc/btcn", 1e8d);
        coinInfoArr[7] = new CoinInfo("Bittorium", "", "https://jaltetro.cc/bittorium", "https://jaltetro.cc/rpc/btor", 1e2d);
        coinInfoArr[8] = new CoinInfo("Bittube", "TUBE", "https://jaltetro.cc/ipbc", "https://jaltetro.cc/rpc/ipbc", 1e8d);
        coinInfoArr[9] = new CoinInfo("Caliber", "", "https://jaltetro.cc/caliber", "https://jaltetro.cc/rpc/caliber", 1e12d);
        coinInfoArr[10] = new CoinInfo("CitiCash", "", "https://jaltetro.cc/citi", "https://jaltetro.cc/rpc/citi", 1e9d);
        coinInfoArr[11] = new CoinInfo("eDollar", "", "https://jaltetro.cc/edl", "https://jaltetro.cc/rpc/edl", 1e9d);
        coinInfoArr[12] = new CoinInfo("Electroneum", "ETN", "https://jaltetro.cc/etn", "https://jaltetro.cc/rpc/etn", 1e2d);
        coinInfoArr[13] = new CoinInfo("Elya", "", "https://jaltetro.cc/elya", "https://jaltetro.cc/rpc/elya", 1e10d);
        coinInfoArr[14] = new CoinInfo("Graft", "GRFT", "https://jaltetro.cc/graft", "https://jaltetro.cc/rpc/graft", 1e10d);
        coinInfoArr[15] = new CoinInfo("Haven", "XHV", "https://jaltetro.cc/haven", "https://jaltetro.cc/rpc/haven", 1e12d);
        coinInfoArr[16] = new CoinInfo("IPBC", "", "https://jaltetro.cc/ipbcrocks", "https://jaltetro.cc/rpc/rpc", 1e8d);
        coinInfoArr[17] = new CoinInfo("Iridium", "", "https://jaltetro.cc/iridium", "https://jaltetro.cc/rpc/iridium", 1e8d);
        coinInfoArr[18] = new CoinInfo("Italo", "ITA", "https://jaltetro.cc/italo", "https://jaltetro.cc/rpc/italo", 1e12d);
        coinInfoArr[19] = new CoinInfo("Karbo", "KRB", "https://jaltetro.cc/karbo", "https://jaltetro.cc/rpc/karbo", 1e12d);
        coinInfoArr[20] = new CoinInfo("Lethean", "LTHN", "https://jaltetro.cc/lethean", "https://jaltetro.cc/rpc/lethean", 1e8d);
        coinInfoArr[21] = new CoinInfo("Loki", "LOKI", "https://jaltetro.cc/loki", "https://jaltetro.cc/rpc/loki", 1e9d);
        coinInfoArr[22] = new CoinInfo("Masari", "MSR", "https://jaltetro.cc/msr", "https://jaltetro.cc/rpc/msr", 1e12d);
        coinInfoArr[23] = new CoinInfo("Monero", "XMR", "https://jaltetro.cc/monero", "https://jaltetro.cc/rpc/xmr", 1e12d);
        coinInfoArr[24] = new CoinInfo("MoneroV", "XMV", "https://jaltetro.cc/monerov", "https://jaltetro.cc/rpc/monerov", 1e11d);
        coinInfoArr[25] = new CoinInfo("NioBio", "NBR", "https://jaltetro.cc/niobio", "https://jaltetro.cc/rpc/niobio", 1e8d);
        coinInfoArr[26] = new CoinInfo("Ombre", "", "https://jaltetro.cc/ombre", "https://jaltetro.cc/rpc/ombre", 1e9d);
        coinInfoArr[27] = new CoinInfo("Ryo", "RYO", "https://jaltetro.cc/ryo", "https://jaltetro.cc/rpc/ryo", 1e9d);
        coinInfoArr[28] = new CoinInfo("Saronite", "XRN", "https://jaltetro.cc/saronite", "https://jaltetro.cc/rpc/saronite", 1e9d);
        coinInfoArr[29] = new CoinInfo("SolaceCoin", "", "https://jaltetro.cc/solace", "https://jaltetro.cc/rpc/solace", 1e7d);
        coinInfoArr[30] = new CoinInfo("Stellite", "XTL", "https://jaltetro.cc/stellite", "https://jaltetro.cc/rpc/stellite", 1e2d);
        coinInfoArr[31] = new CoinInfo("Sumokoin", "SUMO", "https://jaltetro.cc/sumo", "https://jaltetro.cc/rpc/sumo", 1e9d);
        coinInfoArr[32] = new CoinInfo("Swap", "", "https://jaltetro.cc/swap", "https://jaltetro.cc/rpc/swap", 1e12d);
        coinInfoArr[33] = new CoinInfo("Triton", "", "https://jaltetro.cc/triton", "https://jaltetro.cc/rpc/triton", 1e4d);
        coinInfoArr[34] = new CoinInfo("Wownero", "", "https://jaltetro.cc/wownero", "https://jaltetro.cc/rpc/wownero", 1e11d);
        // Wraps the filled array as the list stored in the field.
        this.pools = CollectionsKt.listOf(coinInfoArr);
        this.aliases = MapsKt.mapOf(
                TuplesKt.to("Solace", "SolaceCoin"),
                TuplesKt.to("Sumo", "Sumokoin")
        );
    }

    @Override
    public String getCoinId() {
        return "JalteTroCcPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("Jaltetro", "https://jaltetro.cc");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // toWalletTypes comes from WalletCoin and turns the same coin table into the wallet types
        // offered for this pool.
        return toWalletTypes(this.pools);
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // Appends a fragment to the wallet's getServer URL; if no entry matches, the result is
        // only the fragment, because getRpcUrl returns an empty string.
        return Intrinsics.stringPlus(getRpcUrl(walletDb), "/#worker_stats");
    }

    @Override
    public void fetchBalance(WalletDb walletDb, NetworkInfoListener networkInfolistener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
        ApiClient apiClient = new ApiClientBuilder().build();
        // The counter starts at zero and travels through the task to StatsFetchCallback, which
        // counts failed attempts against it.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        apiClient.addTask(new StatsFetchTask(Intrinsics.stringPlus(getPoolUrl(walletDb), "/stats"), walletDb, networkInfolistener, atomicInteger));
        // The task must be added before start, since the client is built fresh here and holds no
        // other work.
        apiClient.start();
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        RequestBatch requestBatch = new RequestBatch(wallet);
        // Address, id and divisor are read from the wallet now and handed to the callback as plain
        // values.
        String walletAddr = wallet.getAddr();
        String uniqueId = wallet.getUniqueId();
        double hashFactor = getHashFactor(wallet);
        StringBuilder sb = new StringBuilder();
        sb.append(getPoolUrl(wallet));
        // For an entry whose API base is B, the final URL is B + "/stats_address?address=" + the
        // wallet address + "&longpoll=false"; the address is appended as is.
        sb.append("/stats_address?address=");
        sb.append(walletAddr);
        sb.append("&longpoll=false");
        // This exact string is also the key UserResponseCallback uses to pick its response out of
        // the batch result map, so both must stay identical.
        String sb2 = sb.toString();
        RequestBatch.Request request = new RequestBatch.Request(sb2, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", JaltetroCcUserResponse.class));
        // The batch parses the body into this class, and the callback casts the result back to it.
        request.setResponseClass(JaltetroCcUserResponse.class);
        requestBatch.getRequests().add(request);
        request.prepare();
        // Passing this provider lets the callback reuse parseHashrate and saveTransactions.
        requestBatch.execute(new UserResponseCallback(statsListener, wallet, sb2, this, hashFactor, walletAddr, uniqueId));
    }

    public final String getPoolUrl(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        String apiServer;
        CoinInfo find = CoinLookup.findForWallet$default(this.pools, walletDb, null, 2, null);
        // An empty string is returned when no entry matches or the entry has no API server, so
        // callers then build paths such as "/stats" with no host.
        return (find == null || (apiServer = find.getApiServer()) == null) ? "" : apiServer;
    }

    public final double getHashFactor(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        CoinInfo find = CoinLookup.findForWallet$default(this.pools, walletDb, null, 2, null);
        // A fallback of 1.0 leaves balances and payment amounts undivided for wallets with no
        // matching entry.
        return find == null ? 1.0d : find.getBalanceCorrector();
    }

    public final String getRpcUrl(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        String server;
        CoinInfo find = CoinLookup.findForWallet$default(this.pools, walletDb, null, 2, null);
        // Same lookup as getPoolUrl but returns the entry's other URL, again with "" as the
        // fallback.
        return (find == null || (server = find.getServer()) == null) ? "" : server;
    }

    /**
     * Expects "<number> <unit>" split on one space, for example "12.5 KH" gives 12.5 times
     * FormatUtils' multiplier for "KH".
     */
    public final double parseHashrate(String str) {
        Intrinsics.checkNotNullParameter(str, "hashrate");
        try {
            List split = StringsKt.split(str, new String[]{" "}, false, 0);
            return Double.parseDouble((String) split.get(0)) * FormatUtils.INSTANCE.hashMultiplierUnlocalized((String) split.get(1));
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    /**
     * The amount divisor d is the wallet's hash factor; every parsed amount is divided by it
     * before storage.
     */
    public final void saveTransactions(List<? extends Object> list, String walletAddress, String walletId, double d) {
        Intrinsics.checkNotNullParameter(list, "payments");
        Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        try {
            RealmList realmList = new RealmList();
            // payments come in pairs: "hash:amount" followed by its timestamp in seconds
            IntProgression step = RangesKt.step(RangesKt.until(0, list.size()), 2);
            // For an empty list the range 0 until 0 gives first 0 and last -1, so the loop is
            // skipped and an empty TransactionsDb is still written.
            int first = step.getFirst();
            // last is the final even index; with an odd-length list such as size 3 it is 2, and
            // reading index 3 throws, so the catch drops the whole batch.
            int last = step.getLast();
            int step2 = step.getStep();
            if ((step2 > 0 && first <= last) || (step2 < 0 && last <= first)) {
                while (true) {
                    // The next index is computed up front, and the loop stops on first == last
                    // rather than stepping past the end.
                    int i = first + step2;
                    Object obj = list.get(first);
                    String value = "";
                    double d2 = 0.0d;
                    // A non-string payment entry keeps an empty hash and a zero amount.
                    if (obj instanceof String) {
                        List split = StringsKt.split((CharSequence) obj, new String[]{":"}, false, 0);
                        value = (String) split.get(0);
                        // A string without ":" throws here and aborts the whole save; for example
                        // "abc:2500000000000" with d = 1e12 becomes hash "abc" and amount 2.5.
                        d2 = Double.parseDouble((String) split.get(1));
                    }
                    Object obj2 = list.get(first + 1);
                    // The current time is kept only when the timestamp has none of the four
                    // handled types, for example an Integer.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (obj2 instanceof String) {
                        // Seconds are scaled to milliseconds, so "1700" becomes 1700000.
                        currentTimeMillis = Long.parseLong((String) obj2) * 1000;
                    } else if (obj2 instanceof Long) {
                        currentTimeMillis = ((Number) obj2).longValue() * 1000;
                    } else if (obj2 instanceof Double) {
                        // The fraction is dropped before scaling, so 1700.9 becomes 1700000 rather
                        // than 1700900.
                        currentTimeMillis = ((long) ((Number) obj2).doubleValue()) * 1000;
                    } else if (obj2 instanceof Float) {
                        currentTimeMillis = 1000 * ((long) ((Number) obj2).floatValue());
                    }
                    realmList.add(new TransactionDb(walletAddress, d2 / d, currentTimeMillis, value));
                    if (first == last) {
                        break;
                    }
                    first = i;
                }
            }
            // All transactions are written in one Realm call after the loop; any exception before
            // this point means nothing is stored.
            RealmExtensionsKt.writeToDefaultRealm(new TransactionsWriter(new TransactionsDb(walletId, realmList)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Maps each wallet's coin type name to a pool site and API base, then fetches pool network stats
 * and per-wallet worker stats over HTTP and turns the JSON into database entities for listeners.
 * fetchBalance and requestBalance each build an ApiClient with one task; the task issues a GET,
 * and its callback parses the reply with Gson, reports a NetworkInfoDb or StatsDb and signals the
 * task's ResultCallback. All coin lookups go through findCoinType, and unknown type names fall
 * back to an empty URL and a 1e12 divisor. Parsing stats also stores the wallet's payments as
 * transactions in the default Realm, and an AtomicInteger shared per request turns repeated errors
 * into an empty result.
 */
package app.pool.fairhash;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.format.FormatUtils;
import app.format.WalletCoin;
import app.realm.RealmExtensionsKt;

import callbacks.ResultCallback;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash.FairHashNetworkStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash.FairhashUserStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash.FairhashWorker;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import com.google.gson.Gson;

import client.ApiClient;
import client.ApiClientBuilder;

import kotlin.jvm.functions.Function1;

public final class FairHashPoolProvider extends WalletCoin {
    /**
     * Each entry passes 0.0 with mask 16, so every coin gets a balance corrector of 1e12; the
     * price field holds a ticker and is blank or a single space for some coins. findCoinType
     * returns the first entry whose name equals the wallet's type name exactly, and getWalletTypes
     * keeps this order.
     */
    private final List<CoinType> coinTypes = CollectionsKt.listOf(new CoinType[]{new CoinType("Beldex", " ", "https://beldex.fairhash.org/", "https://beldex.fairhash.org/api", 0.0d, 16, null), new CoinType("Pennykoin", "", "https://pennykoin.fairhash.org/", "https://pennykoin.fairhash.org/api", 0.0d, 16, null), new CoinType("Bytecoin", "BCN", "https://bytecoin.fairhash.org/", "https://bytecoin.fairhash.org/api", 0.0d, 16, null), new CoinType("Karbo", "KRB", "https://karbo.fairhash.org/", "https://karbo.fairhash.org/api", 0.0d, 16, null), new CoinType("Monero Classic", "XMC", "https://xmc.fairhash.org/", "https://xmc.fairhash.org/api", 0.0d, 16, null), new CoinType("Dero", "DERO", "https://dero.fairhash.org/", "https://dero.fairhash.org/api", 0.0d, 16, null), new CoinType("Sumokoin", "SUMO", "https://sumokoin.fairhash.org/", "https://sumokoin.fairhash.org/api", 0.0d, 16, null), new CoinType("Electroneum", "ETN", "https://electroneum.fairhash.org/", "https://electroneum.fairhash.org/api", 0.0d, 16, null), new CoinType("Newton", "NCP", "https://newton.fairhash.org/", "https://newton.fairhash.org/api", 0.0d, 16, null), new CoinType("X12Coin", "", "https://x12.fairhash.org/", "https://x12.fairhash.org/api", 0.0d, 16, null), new CoinType("DigitalNote", "XDN", "https://digitalnote.fairhash.org/", "https://digitalnote.fairhash.org/api", 0.0d, 16, null), new CoinType("Monero", "XMR", "https://monero.fairhash.org/", "https://monero.fairhash.org/api", 0.0d, 16, null), new CoinType("MoneroV", "XMV", "https://monerov.fairhash.org/", "https://monerov.fairhash.org/api", 0.0d, 16, null), new CoinType("Lethean", "LTHN", "https://lethean.fairhash.org/", "https://lethean.fairhash.org/api", 0.0d, 16, null), new CoinType("Stellite", "XTL", "https://stellite.fairhash.org/", "https://stellite.fairhash.org/api", 0.0d, 16, null), new CoinType("Leviar", "XLC", "https://leviar.fairhash.org/", "https://leviar.fairhash.org/api", 0.0d, 16, null), new CoinType("Masari", "MSR", "https://masari.fairhash.org/", "https://masari.fairhash.org/api", 0.0d, 16, null), new CoinType("Haven", "XHV", "https://haven.fairhash.org/", "https://haven.fairhash.org/api", 0.0d, 16, null), new CoinType("BitTube", "TUBE", "https://bittube.fairhash.org/", "https://bittube.fairhash.org/api", 0.0d, 16, null), new CoinType("CitiCash", "", "https://citicash.fairhash.org/", "https://citicash.fairhash.org/api", 0.0d, 16, null), new CoinType("Loki", "LOKI", "https://loki.fairhash.org/", "https://loki.fairhash.org/api", 0.0d, 16, null), new CoinType("MOX", "", "https://mox.fairhash.org/", "https://mox.fairhash.org/api", 0.0d, 16, null)});
    /**
     * Default-locale date and time formatter, used by saveTransactions to render each payment time
     * as text.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    /**
     * Immutable value for one supported coin: display name, ticker string, site URL, API base and
     * the divisor that turns the pool's atomic amounts into whole coins.
     */
    public static final class CoinType {
        private final String apiUrl;
        private final double balanceCorrector;
        private final String name;
        private final String price;
        private final String url;

        /**
         * All four strings must be non-null or the checks throw; the corrector is stored exactly
         * as given, including zero.
         */
        public CoinType(String name, String price, String url, String apiUrl, double balanceCorrector) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(apiUrl, "apiUrl");
            this.name = name;
            this.price = price;
            this.url = url;
            this.apiUrl = apiUrl;
            this.balanceCorrector = balanceCorrector;
        }

        // Bit 16 of the mask selects the default balance corrector of 1e12
        public CoinType(String name, String price, String url, String apiUrl, double balanceCorrector, int mask, DefaultConstructorMarker marker) {
            // For example mask 16 with 0.0 stores 1.0E12, so a raw pool amount of 2500000000000
            // later becomes 2.5 coins; mask 0 would keep the passed value, and the marker is
            // ignored.
            this(name, price, url, apiUrl, (mask & 16) != 0 ? 1.0E12d : balanceCorrector);
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getApiUrl() {
            return this.apiUrl;
        }

        public final double getBalanceCorrector() {
            return this.balanceCorrector;
        }

        @Override
        public String toString() {
            return "CoinType(name=" + this.name + ", price=" + this.price + ", url=" + this.url + ", apiUrl=" + this.apiUrl + ", balanceCorrector=" + this.balanceCorrector + ")";
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, so equal values always hash
            // alike.
            return (((((((this.name.hashCode() * 31) + this.price.hashCode()) * 31) + this.url.hashCode()) * 31) + this.apiUrl.hashCode()) * 31) + Double.hashCode(this.balanceCorrector);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CoinType)) {
                return false;
            }
            CoinType coinType = (CoinType) other;
            // The corrector is compared as boxed Double, so NaN matches NaN while 0.0 and -0.0
            // differ.
            if (!Intrinsics.areEqual(this.name, coinType.name) || !Intrinsics.areEqual(this.price, coinType.price) || !Intrinsics.areEqual(this.url, coinType.url) || !Intrinsics.areEqual(this.apiUrl, coinType.apiUrl) || !Intrinsics.areEqual(Double.valueOf(this.balanceCorrector), Double.valueOf(coinType.balanceCorrector))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Linear scan over the coin list; returns null when no name matches, including a null type
     * name, and each caller turns null into its own default.
     */
    private final CoinType findCoinType(WalletDb walletDb) {
        Iterator<CoinType> it = this.coinTypes.iterator();
        while (it.hasNext()) {
            CoinType next = it.next();
            if (Intrinsics.areEqual(next.getName(), walletDb.getTypeName())) {
                return next;
            }
        }
        return null;
    }

    @Override
    public Pool getPool() {
        return new Pool("FairHash", "https://fairhash.org");
    }

    @Override
    public String getCoinId() {
        // A constant, so every coin type of this provider reports the same id.
        return "FairHashPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        Iterable<CoinType> iterable = this.coinTypes;
        // Presized to the list's size; each coin becomes a WalletTypeDb carrying its name, a false
        // flag and its ticker string, in list order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CoinType coinType : iterable) {
            arrayList.add(new WalletTypeDb(coinType.getName(), false, coinType.getPrice()));
        }
        return (List) arrayList;
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // For an unknown coin type the base is empty, so the result is only the fragment path.
        return getCoinUrl(walletDb) + "/#worker_stats";
    }

    @Override
    public void fetchBalance(WalletDb walletDb, NetworkInfoListener networkInfoListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(networkInfoListener, "networkInfolistener");
        // Client with default logging, unlike requestBalance; a fresh counter per call means
        // failures from earlier calls never count against this one.
        ApiClient build = new ApiClientBuilder().build();
        // The stats path is appended to the API base; with an unknown coin type this becomes just
        // "/stats".
        build.addTask(new NetworkInfoRequest(getApiBaseUrl(walletDb) + "/stats", walletDb, networkInfoListener, new AtomicInteger(0)));
        build.start();
    }

    @Override
    public void requestBalance(WalletDb walletDb, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        ApiClient build = new ApiClientBuilder().setLogging(false).build();
        // The wallet address is appended to the query as it stands, without encoding.
        build.addTask(new StatsRequest(getApiBaseUrl(walletDb) + "/get_workers?wallet=" + walletDb.getAddr(), walletDb, statsListener, this, new AtomicInteger(0)));
        build.start();
    }

    public final String getApiBaseUrl(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        CoinType coinType = findCoinType(walletDb);
        // An empty base makes every request URL built from it a bare relative path.
        return coinType == null ? "" : coinType.getApiUrl();
    }

    public final double getBalanceCorrector(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        CoinType coinType = findCoinType(walletDb);
        // Uses the same 1e12 default as the mask constructor, so with the current list known and
        // unknown coins divide by the same amount.
        return coinType == null ? 1.0E12d : coinType.getBalanceCorrector();
    }

    public final DateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final String getCoinUrl(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        CoinType coinType = findCoinType(walletDb);
        return coinType == null ? "" : coinType.getUrl();
    }

    /**
     * Splits on single spaces and multiplies the number by the unit's multiplier, e.g. "1.5 KH"
     * gives parts "1.5" and "KH". A value without a unit fails on index 1, a non-numeric value
     * fails in parseDouble, and a double space leaves an empty unit; every failure prints the
     * trace and returns 0.0.
     */
    public final double parseHashrate(String hashrate) {
        Intrinsics.checkNotNullParameter(hashrate, "hashrate");
        double fallback = 0.0d;
        try {
            // Value and unit are separated by a space, e.g. "1.5 KH"
            List parts = StringsKt.split((CharSequence) hashrate, new String[]{" "}, false, 0);
            double hashMultiplierUnlocalized = FormatUtils.INSTANCE.hashMultiplierUnlocalized((String) parts.get(1));
            double parseDouble = Double.parseDouble((String) parts.get(0));
            Double.isNaN(hashMultiplierUnlocalized);
            return parseDouble * hashMultiplierUnlocalized;
        } catch (Exception e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Converts a flat payment list into TransactionDb rows and writes them all at once. A
     * non-string payment entry keeps an empty hash and zero amount; timestamps given in seconds
     * are scaled to milliseconds.
     */
    public final void saveTransactions(List<? extends Object> payments, WalletDb walletDb) {
        long time;
        Intrinsics.checkNotNullParameter(payments, "payments");
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        try {
            RealmList realmList = new RealmList();
            // Payments come in pairs: a "hash:amount" string followed by its timestamp in seconds
            Iterator it = RangesKt.step(RangesKt.until(0, payments.size()), 2).iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                Object payment = payments.get(index);
                String hash = "";
                double amount = 0.0d;
                if (payment instanceof String) {
                    // For example "abc:120000000000" gives hash "abc" and amount 1.2e11, which is
                    // divided by 1e12 into 0.12 below; a string without a colon throws and drops
                    // every transaction.
                    List parts = StringsKt.split((CharSequence) payment, new String[]{":"}, false, 0);
                    hash = (String) parts.get(0);
                    amount = Double.parseDouble((String) parts.get(1));
                }
                Object timestamp = payments.get(index + 1);
                if (timestamp instanceof String) {
                    time = Long.parseLong((String) timestamp) * 1000;
                } else if (timestamp instanceof Long) {
                    time = ((Number) timestamp).longValue() * 1000;
                } else if (timestamp instanceof Double) {
                    time = ((long) ((Number) timestamp).doubleValue()) * 1000;
                } else {
                    // Integer and other number types are not matched and take the current time.
                    // The Double branch truncates before scaling, so 1600000000.7 seconds becomes
                    // 1600000000000 milliseconds.
                    time = timestamp instanceof Float ? ((long) ((Number) timestamp).floatValue()) * 1000 : System.currentTimeMillis();
                }
                // Each row gets a fresh random id, the amount in whole coins, the time in
                // milliseconds with its formatted text, and the hash.
                realmList.add(new TransactionDb(new Random().nextLong(), walletDb.getAddr(), "", amount / getBalanceCorrector(walletDb), time, getDateFormat().format(new Date(time)).toString(), hash, 0));
            }
            // The write happens only after the loop finishes, so a failure on any pair skips
            // storing all pairs.
            TransactionsDb transactionsDb = new TransactionsDb(walletDb, realmList);
            RealmExtensionsKt.writeToDefaultRealm(new Function1<Realm, Unit>() {
                @Override
                public Unit invoke(Realm realm) {
                    Intrinsics.checkNotNullParameter(realm, "it");
                    RealmExtensionsKt.saveTransactions(realm, transactionsDb, null);
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One GET to the pool stats endpoint for a wallet, carrying the URL, wallet, listener and the
     * failure counter shared by all runs of this task.
     */
    public static final class NetworkInfoRequest extends BooleanResultTask {
        final AtomicInteger failures;
        final NetworkInfoListener listener;
        final String url;
        final WalletDb wallet;

        NetworkInfoRequest(String url, WalletDb walletDb, NetworkInfoListener networkInfoListener, AtomicInteger failures) {
            this.url = url;
            this.wallet = walletDb;
            this.listener = networkInfoListener;
            this.failures = failures;
        }

        @Override
        public void executeWithCallback(ResultCallback<Boolean> resultCallback) {
            // Each run builds a new callback but hands it the same counter, so errors add up
            // across repeated runs of one request.
            NetworkHelper.get(this.url, new NetworkInfoCallback(this.wallet, this.listener, resultCallback, this.failures));
        }

        /**
         * Turns the stats reply into a NetworkInfoDb. Every path that ends the request calls
         * onComplete when the callback is non-null and gives the listener a NetworkInfoDb; only a
         * first error forwards onError and reports nothing.
         */
        public static final class NetworkInfoCallback implements NetworkInterface.ResponseCallback {
            final ResultCallback<Boolean> callback;
            final AtomicInteger failures;
            final NetworkInfoListener listener;
            final WalletDb wallet;

            NetworkInfoCallback(WalletDb walletDb, NetworkInfoListener networkInfoListener, ResultCallback<Boolean> resultCallback, AtomicInteger failures) {
                this.wallet = walletDb;
                this.listener = networkInfoListener;
                this.callback = resultCallback;
                this.failures = failures;
            }

            @Override
            public void onSuccess(String response) {
                Intrinsics.checkNotNullParameter(response, "s");
                // Realm objects can become invalid while the request is in flight; then an empty
                // NetworkInfoDb built from provider id and type name is reported instead of
                // parsing.
                if (this.wallet.isValid()) {
                    try {
                        FairHashNetworkStatsResponse fairHashNetworkStatsResponse = (FairHashNetworkStatsResponse) new Gson().fromJson(response, FairHashNetworkStatsResponse.class);
                        // Reports pool hashrate, a no-data placeholder and the network difficulty
                        // widened to double. Here the listener is called before onComplete, while
                        // the error paths complete first.
                        this.listener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), this.wallet.getProviderId(), this.wallet.getTypeName(), fairHashNetworkStatsResponse.getPool().getHashrate(), StatsDb.Companion.getNoDataDouble(), (double) fairHashNetworkStatsResponse.getNetwork().getDifficulty()));
                        ResultCallback<Boolean> resultCallback = this.callback;
                        if (resultCallback != null) {
                            resultCallback.onComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResultCallback<Boolean> resultCallback2 = this.callback;
                        if (resultCallback2 != null) {
                            resultCallback2.onComplete();
                        }
                        this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
                    }
                } else {
                    ResultCallback<Boolean> resultCallback3 = this.callback;
                    if (resultCallback3 != null) {
                        resultCallback3.onComplete();
                    }
                    this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
                }
            }

            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                // Give up after the second failure, otherwise let the task retry
                if (this.failures.incrementAndGet() >= 2) {
                    // The counter starts at 0 per request: the first error makes it 1 and goes to
                    // onError below, and the second makes it 2 and ends here with empty info.
                    ResultCallback<Boolean> resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onComplete();
                    }
                    this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
                    return;
                }
                ResultCallback<Boolean> resultCallback2 = this.callback;
                if (resultCallback2 != null) {
                    resultCallback2.onError(e);
                }
            }
        }
    }

    /**
     * Task for one wallet's worker stats; it carries the provider so the callback can reach
     * parseHashrate, getBalanceCorrector and saveTransactions.
     */
    public static final class StatsRequest extends BooleanResultTask {
        final AtomicInteger failures;
        final StatsListener listener;
        final FairHashPoolProvider provider;
        final String url;
        final WalletDb wallet;

        StatsRequest(String url, WalletDb walletDb, StatsListener statsListener, FairHashPoolProvider fairHashPoolProvider, AtomicInteger failures) {
            this.url = url;
            this.wallet = walletDb;
            this.listener = statsListener;
            this.provider = fairHashPoolProvider;
            this.failures = failures;
        }

        @Override
        public void executeWithCallback(ResultCallback<Boolean> resultCallback) {
            // Unlike NetworkInfoRequest, the callback must be non-null here, because StatsCallback
            // calls it without null checks.
            Intrinsics.checkNotNullParameter(resultCallback, "listener");
            NetworkHelper.get(this.url, new StatsCallback(this.wallet, this.listener, this.provider, resultCallback, this.failures));
        }

        /**
         * Turns the workers reply into a StatsDb, stores payments on the way, and always ends a
         * request by calling onComplete and reporting stats, except on a first error.
         */
        public static final class StatsCallback implements NetworkInterface.ResponseCallback {
            final ResultCallback<Boolean> callback;
            final AtomicInteger failures;
            final StatsListener listener;
            final FairHashPoolProvider provider;
            final WalletDb wallet;

            StatsCallback(WalletDb walletDb, StatsListener statsListener, FairHashPoolProvider fairHashPoolProvider, ResultCallback<Boolean> resultCallback, AtomicInteger failures) {
                this.wallet = walletDb;
                this.listener = statsListener;
                this.provider = fairHashPoolProvider;
                this.callback = resultCallback;
                this.failures = failures;
            }

            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                // Give up after the second failure, otherwise let the task retry
                if (this.failures.incrementAndGet() >= 2) {
                    // Same two-error rule as the network callback: on the second error, completion
                    // comes first and then an empty StatsDb for the wallet.
                    this.callback.onComplete();
                    this.listener.onStats(new StatsDb(this.wallet));
                    return;
                }
                this.callback.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                Intrinsics.checkNotNullParameter(response, "s");
                try {
                    if (this.wallet.isValid()) {
                        // The pool answers this way for a wallet it doesn't know: store empty stats
                        if (Intrinsics.areEqual(response, "{\"error\":\"Not found\"}")) {
                            // Stats marked with the invalid-hashrate value, default numbers and no
                            // workers, so the wallet shows as known-empty instead of failed.
                            this.listener.onStats(new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
                        } else {
                            FairhashUserStatsResponse statsResponse = (FairhashUserStatsResponse) new Gson().fromJson(response, FairhashUserStatsResponse.class);
                            RealmList workers = new RealmList();
                            // Each map value becomes a WorkerDb with its name, its hashrate parsed
                            // and narrowed to float, and two no-data times, in the map's iteration
                            // order; a null map yields an empty worker list.
                            Map workerlist = statsResponse.getWorkerlist();
                            Collection workerCollection;
                            if (workerlist == null) {
                                workerCollection = null;
                            } else {
                                FairHashPoolProvider fairHashPoolProvider = this.provider;
                                workerCollection = new ArrayList(workerlist.size());
                                for (Object item : workerlist.entrySet()) {
                                    Map.Entry entry = (Map.Entry) item;
                                    String name = ((FairhashWorker) entry.getValue()).getName();
                                    // An unparsable worker hashrate becomes 0 through
                                    // parseHashrate and does not abort the response.
                                    float workerHashrate = (float) fairHashPoolProvider.parseHashrate(((FairhashWorker) entry.getValue()).getHashrate());
                                    long firstNoData = StatsDb.Companion.getNoDataLong();
                                    long secondNoData = StatsDb.Companion.getNoDataLong();
                                    workerCollection.add(new WorkerDb(name, workerHashrate, firstNoData, secondNoData));
                                }
                            }
                            workers.addAll(workerCollection == null ? CollectionsKt.emptyList() : workerCollection);
                            double hashrate = this.provider.parseHashrate(statsResponse.getStats().getHashrate());
                            // parseLong throws on null, empty or decimal strings, sending the
                            // whole reply to the catch and an empty StatsDb; because payments are
                            // saved later, such a failure also skips storing them.
                            long hashes = Long.parseLong(statsResponse.getStats().getHashes());
                            long lastShare = Long.parseLong(statsResponse.getStats().getLastShare());
                            float rawBalance = Float.parseFloat(statsResponse.getStats().getBalance());
                            // Only positive amounts are divided: a raw "250000000000" becomes
                            // 0.25, while zero or negative values pass through unscaled; parsing
                            // as float keeps about seven significant digits.
                            float balance = rawBalance > 0.0f ? rawBalance / (float) this.provider.getBalanceCorrector(this.wallet) : rawBalance;
                            float rawPendingBalance = Float.parseFloat(statsResponse.getStats().getPendingbalance());
                            float pendingBalance = rawPendingBalance > 0.0f ? rawPendingBalance / (float) this.provider.getBalanceCorrector(this.wallet) : rawPendingBalance;
                            // saveTransactions handles its own failures, so bad payment data does
                            // not block the stats; a null payments list, however, fails its
                            // non-null check outside that handling and ends in the catch below.
                            this.provider.saveTransactions(statsResponse.getPayments(), this.wallet);
                            long currentTimeMillis = System.currentTimeMillis();
                            String uniqueId = this.wallet.getUniqueId();
                            float noDataFloat = StatsDb.Companion.getNoDataFloat();
                            int noDataInt = (int) StatsDb.Companion.getNoDataFloat();
                            float secondNoDataFloat = StatsDb.Companion.getNoDataFloat();
                            // The unused rate and count slots are filled with no-data values, and
                            // the parsed hashrate is narrowed to float.
                            StatsDb statsDb = new StatsDb(currentTimeMillis, uniqueId, (float) hashrate, noDataFloat, noDataInt, (int) secondNoDataFloat, hashes, lastShare, balance, pendingBalance, workers);
                            this.listener.onStats(statsDb);
                        }
                    } else {
                        this.listener.onStats(new StatsDb(this.wallet));
                    }
                    // Reached after either valid or invalid wallet handling; if the listener
                    // throws first, the catch completes the request instead and reports empty
                    // stats.
                    this.callback.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.callback.onComplete();
                    this.listener.onStats(new StatsDb(this.wallet));
                }
            }
        }
    }
}

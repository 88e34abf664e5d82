/*
 * Fetches mining data for a wallet from the SparkPool web API and turns the JSON responses into
 * the app's Realm entities. It serves three kinds of request: network statistics for a coin,
 * account statistics (balance, hashrate, shares and online workers), and payout transactions. Each
 * public fetch follows the same path: check that the wallet is valid, find its coin in the shared
 * coins list, build URLs from the wallet address and the coin's getServer() value, run a
 * RequestBatch, then read each response from the result map keyed by its URL. Every outcome
 * reaches the caller's listener through a small Function0 class passed to
 * ThreadUtil.runOnMainThread. All callbacks share the coins list and the single date formatter.
 */
package provider.sparkpool;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.BeamBalanceData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.BeamHashrateData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.BeamTransactionData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.BeamWorkerData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.NetowrkData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.SparkPoolBeamBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.SparkPoolBeamHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.SparkPoolBeamTransactionsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.SparkPoolBeamWorkersResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool.SparkPoolNetowrkResponse;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Provider for the SparkPool mining pool.
 */
public final class SparkPoolProvider extends WalletCoin {
    /**
     * The pattern lacks a zone field, so times are read in UTC, the zone the server reports in.
     * parse(String) stops after the seconds and ignores trailing text, so
     * "2020-01-02T03:04:05.000Z" parses as 03:04:05 UTC and drops the fraction and the Z.
     * The one instance is shared by every callback of this provider.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    {
        // Field initializers and instance initializer blocks run in source order, so dateFormat is
        // already assigned when this block sets its zone, and the zone is set before any method
        // can call parse.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Single source for both getWalletTypes and every per-wallet coin lookup. Adding an entry here
     * makes it selectable as a wallet type, and its getServer() value becomes the currency
     * parameter of every URL built for such wallets. The three Grin entries share a display symbol
     * and differ in their third argument.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{
        new CoinInfo("Ethereum", "ETH", "ETH", false, 1.0, "h/s"),
        new CoinInfo("BEAM", "BEAM", "BEAM", false, 1.0, "sol/s"),
        new CoinInfo("Grin-29", "GRIN", "GRIN_29", false, 1.0, "gps"),
        new CoinInfo("Grin-31", "GRIN", "GRIN_31", false, 1.0, "gps"),
        new CoinInfo("Grin-32", "GRIN", "GRIN_32", false, 1.0, "gps"),
        new CoinInfo("Nervos", "CKB", "CKB", false, 1.0, "h/s")
    });

    static {
        // Creates a Companion once, when the class is loaded, and keeps no reference to it.
        new Companion(null);
    }

    /**
     * Static bridge to parseTimestamp. The anonymous batch callbacks call it with
     * SparkPoolProvider.this, so all of them parse dates through the same shared dateFormat
     * instance.
     */
    public static final long parseTimeOf(SparkPoolProvider provider, String date) {
        return provider.parseTimestamp(date);
    }

    /**
     * Converts a server timestamp to epoch milliseconds, or to StatsDb's no-data sentinel when the
     * text is null, blank, unparseable or parses to null. It never throws: for example
     * "2020-13-99" fails in parse, the exception is caught, and the sentinel is returned.
     */
    private final long parseTimestamp(String date) {
        long processTime;

        try {
            // Blank input such as "   " is rejected before parse, so it returns the sentinel
            // without logging a stack trace.
            if (date == null || StringsKt.isBlank(date)) {
                processTime = StatsDb.Companion.getNoDataLong();
                return processTime;
            }

            // Throws ParseException when the text does not start with the pattern. That exception
            // is handled by the catch block below.
            Date datetime = dateFormat.parse(date);
            Long tm;
            if (datetime == null) {
                tm = null;
            } else {
                tm = datetime.getTime();
            }
            Long tm2 = tm;

            if (tm2 != null) {
                processTime = tm2.longValue();
                return processTime;
            }

            return StatsDb.Companion.getNoDataLong();
        } catch (Exception error) {
            // The failure is only printed, and callers get the sentinel instead of an error, so
            // one bad timestamp does not stop the rest of a response from being mapped.
            error.printStackTrace();
            processTime = StatsDb.Companion.getNoDataLong();
        }

        return processTime;
    }


    /**
     * Returns a constant rather than the time of any real fetch. Both operands are long literals,
     * so the product 1607800000000 is computed in long arithmetic and does not overflow int.
     */
    @Override
    public long getLastSyncTime() {
        return 1607800000L * 1000L;
    }

    @Override
    public Pool getPool() {
        // Its URL also serves as the fallback link in getWalletAddress when a wallet's coin is not
        // in the coins list.
        return new Pool("SparkPool", "https://www.sparkpool.com");
    }

    @Override
    public String getCoinId() {
        // Fixed identifier for this provider. It does not depend on the wallet or the coin.
        return "SparkPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Derived from the coins list on each call, so its entries and their order follow that
        // list.
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {

        // Uses the same lookup as the fetch methods, so a wallet that yields no link here will
        // also get the no-coin path in fetchBalance, requestBalance and fetchTransactions.
        CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        if (coinInfo == null) return getPool().getUrl();
        // The address is inserted exactly as stored on the wallet, and the currency query
        // parameter is the coin's getServer() value.
        return "https://www.sparkpool.com/miner/" + wallet.getAddr() + "/worker?currency=" + coinInfo.getServer();
    }


    @Override
    public void fetchBalance(final WalletDb wallet, final NetworkInfoListener networkInfolistener) {
        // An invalid wallet is reported through onError, while an unknown coin below is reported
        // as an empty NetworkInfoDb.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletCallback(networkInfolistener));
            return;
        }
        // Read once here, before the asynchronous batch, and captured as finals by the callbacks
        // and the dispatch objects.
        final String providerId = wallet.getProviderId();
        final String typeName = wallet.getTypeName();
        final CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        if (coinInfo == null) {
            // No coin match is not treated as an error. The listener receives a NetworkInfoDb
            // built only from the provider id and type name.
            ThreadUtil.Companion.runOnMainThread(new NetworkInfoCallback(networkInfolistener, providerId, typeName));
            return;
        }

        // This exact string is also the key used to look up the result map in onSuccess. The two
        // must stay identical or every result is treated as missing.
        final String networkUrl = "https://www.sparkpool.com/v1/pool/stats?pool=SPARK_POOL_CN";

        // The batch holds a single request. Its response class tells the batch which type to
        // build, and that type is what the instanceof check in onSuccess expects. The request is
        // added to the batch and prepared before execute is called.
        RequestBatch batch = new RequestBatch(wallet);
        RequestBatch.Request request = new RequestBatch.Request(networkUrl, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + SparkPoolNetowrkResponse.class);
        request.setResponseClass(SparkPoolNetowrkResponse.class);
        batch.getRequests().add(request);
        request.prepare();


        batch.execute(new RequestBatch.RequestCallback() {
            @Override
            public void onError(Exception exception) {
                // A failed network call is not passed to listener.onError. The listener gets the
                // same empty NetworkInfoDb as in the no-coin case, and the exception is dropped.
                ThreadUtil.Companion.runOnMainThread(new NetworkInfoFallback(networkInfolistener, providerId, typeName));
            }

            @Override
            public void onSuccess(Map<String, Object> resultObjects) {
                NetowrkData networkInfo = null;
                // Needs both a response under this exact key and a wallet that is still valid when
                // the callback runs. If either is missing, control falls through to the error at
                // the end of this method.
                if (resultObjects.get("https://www.sparkpool.com/v1/pool/stats?pool=SPARK_POOL_CN") != null && wallet.isValid()) {
                    Object statsResponse = resultObjects.get("https://www.sparkpool.com/v1/pool/stats?pool=SPARK_POOL_CN");
                    // A response of any other type leaves statsWallet null, which leads to the
                    // missing-info path below rather than the error path.
                    boolean isNetworkResponse = statsResponse instanceof SparkPoolNetowrkResponse;
                    SparkPoolNetowrkResponse statsWallet = null;
                    if (isNetworkResponse) {
                        statsWallet = (SparkPoolNetowrkResponse)statsResponse;
                    }

                    SparkPoolNetowrkResponse sparkPoolResponse = statsWallet;

                    Iterable networkData = sparkPoolResponse == null ? null : sparkPoolResponse.getData();
                    if (networkData != null) {
                        Iterator iterator = networkData.iterator();

                        while(iterator.hasNext()) {
                            Object element = iterator.next();
                            NetowrkData item = (NetowrkData)element;
                            // Case-insensitive match between the entry's currency and the coin's
                            // getServer() value. The first matching entry wins, and any later
                            // duplicates are ignored.
                            if (StringsKt.equals(item.getCurrency(), coinInfo.getServer(), true)) {
                                networkInfo = (NetowrkData)element;
                                break;
                            }
                        }
                    }


                    // Covers an empty data list, a null data list, a wrong response type, and no
                    // entry for this coin.
                    if (networkInfo == null) {
                        ThreadUtil.Companion.runOnMainThread(new MissingNetworkInfoCallback(networkInfolistener, providerId, typeName));
                        return;
                    }

                    String hashrateText = networkInfo.getHashrate();
                    // A missing or non-numeric value becomes the no-data double, while text such
                    // as "12.5" becomes 12.5. The network hashrate below is handled the same way.
                    Double parsedHashRate = hashrateText == null ? null : StringsKt.toDoubleOrNull(hashrateText);
                    double hashRate = parsedHashRate == null ? StatsDb.Companion.getNoDataDouble() : parsedHashRate.doubleValue();

                    String networkHashrateText = networkInfo.getNetworkHashrate();
                    Double parsedNetworkHashRate = networkHashrateText == null ? null : StringsKt.toDoubleOrNull(networkHashrateText);

                    double networkHashRate = parsedNetworkHashRate == null ? StatsDb.Companion.getNoDataDouble() : parsedNetworkHashRate.doubleValue();
                    // Both values are passed through unscaled, as the server reported them.
                    ThreadUtil.Companion.runOnMainThread(new NetworkStatsDispatch(providerId, typeName, hashRate, networkHashRate, networkInfolistener));
                    return;
                }

                String message = "statsResponse: " + resultObjects.get("https://www.sparkpool.com/v1/pool/stats?pool=SPARK_POOL_CN") + " ";
                // Here this is the anonymous callback, so this goes to the same
                // NetworkInfoFallback path as a network failure. The message built above is not
                // forwarded to the listener.
                this.onError(new Exception(message));
            }
        });

    }

    /**
     * Reports an empty NetworkInfoDb carrying only the provider id and type name after a batch
     * error.
     */
    private static final class NetworkInfoFallback extends Lambda implements Function0 {
        final NetworkInfoListener listener;
        final String providerId;
        final String typeName;

        NetworkInfoFallback(NetworkInfoListener networkInfolistener, String providerId, String typeName) {
            super(0);
            this.listener = networkInfolistener;
            this.providerId = providerId;
            this.typeName = typeName;
        }

        public final void run() {
            this.listener.onNetworkInfo(new NetworkInfoDb(this.providerId, this.typeName));
        }

        /**
         * invoke is the Function0 entry point that runOnMainThread calls. It runs the body and
         * returns Unit.INSTANCE because Function0 must return a value.
         */
        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }


    /**
     * Sends a plain Exception with no message to the network listener for a wallet that failed
     * isValid().
     */
    private static final class InvalidWalletCallback extends Lambda implements Function0 {
        final NetworkInfoListener listener;

        InvalidWalletCallback(NetworkInfoListener networkInfolistener) {
            super(0);
            this.listener = networkInfolistener;
        }

        public final void run() {
            this.listener.onError(new Exception());
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }


    /**
     * Carries the parsed network values to the main thread, where they are wrapped in a
     * NetworkInfoDb.
     */
    private static final class NetworkStatsDispatch extends Lambda implements Function0 {
        final String providerId;
        final String typeName;
        final double hashRate;
        final double networkHashRate;
        final NetworkInfoListener listener;

        NetworkStatsDispatch(String providerId, String typeName, double hashRate, double networkHashRate, NetworkInfoListener networkInfolistener) {
            super(0);
            this.providerId = providerId;
            this.typeName = typeName;
            this.hashRate = hashRate;
            this.networkHashRate = networkHashRate;
            this.listener = networkInfolistener;
        }

        public final void run() {
            // The timestamp is taken when this runs on the main thread, not when the response
            // arrived. The last argument is a default value from StatsDb.
            NetworkInfoDb db =new NetworkInfoDb(System.currentTimeMillis(), this.providerId, this.typeName, this.hashRate, this.networkHashRate, StatsDb.defaultValue());
            this.listener.onNetworkInfo(db);
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Used when a response arrived but held no entry for the wallet's coin. Its listener gets the
     * same empty NetworkInfoDb as in the fallback and no-coin cases.
     */
    private static final class MissingNetworkInfoCallback extends Lambda implements Function0 {
        final NetworkInfoListener listener;
        final String providerId;
        final String typeName;

        MissingNetworkInfoCallback(NetworkInfoListener networkInfolistener, String providerId, String typeName) {
            super(0);
            this.listener = networkInfolistener;
            this.providerId = providerId;
            this.typeName = typeName;
        }

        public final void run() {
            this.listener.onNetworkInfo(new NetworkInfoDb(this.providerId, this.typeName));
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Used when the wallet's coin is not in the coins list, before any request is made.
     */
    private static final class NetworkInfoCallback extends Lambda implements Function0 {
        final NetworkInfoListener listener;
        final String providerId;
        final String typeName;

        NetworkInfoCallback(NetworkInfoListener networkInfolistener, String providerId, String typeName) {
            super(0);
            this.listener = networkInfolistener;
            this.providerId = providerId;
            this.typeName = typeName;
        }

        public final void run() {
            this.listener.onNetworkInfo(new NetworkInfoDb(this.providerId, this.typeName));
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void requestBalance(final WalletDb wallet, final StatsListener statsListener) {
        if (!wallet.isValid()) {
            // Unlike fetchTransactions, an invalid wallet is not reported as an error. The stats
            // listener receives a StatsDb built from the wallet alone.
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletStatsCallback(statsListener, wallet));
            return;
        }
        CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        if (coinInfo == null) {
            ThreadUtil.Companion.runOnMainThread(new MissingWalletStatsCallback(statsListener, wallet));
            return;
        }

        final String addr = wallet.getAddr();
        final String uniqueId = wallet.getUniqueId();

        // All three URLs differ only in the endpoint path, and each string is also the key used to
        // read its own response in onSuccess.
        final String balanceUrl = "https://www.sparkpool.com/v1/bill/stats?miner=" + addr + "&pool=SPARK_POOL_CN&currency=" + coinInfo.getServer();
        final String hashrateUrl = "https://www.sparkpool.com/v1/miner/stats?miner=" + addr + "&pool=SPARK_POOL_CN&currency=" + coinInfo.getServer();
        final String workerListUrl = "https://www.sparkpool.com/v1/worker/list?miner=" + addr + "&pool=SPARK_POOL_CN&currency=" + coinInfo.getServer();

        // The three requests are registered in the same way: set the response class, add to the
        // batch, then prepare. This must all happen before execute.
        RequestBatch batch = new RequestBatch(wallet);
        RequestBatch.Request balanceRequest = new RequestBatch.Request(balanceUrl, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + SparkPoolBeamBalanceResponse.class);
        balanceRequest.setResponseClass(SparkPoolBeamBalanceResponse.class);
        batch.getRequests().add(balanceRequest);
        balanceRequest.prepare();
        RequestBatch.Request hashrateRequest = new RequestBatch.Request(hashrateUrl, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + SparkPoolBeamHashrateResponse.class);
        hashrateRequest.setResponseClass(SparkPoolBeamHashrateResponse.class);
        batch.getRequests().add(hashrateRequest);
        hashrateRequest.prepare();
        RequestBatch.Request workersRequest = new RequestBatch.Request(workerListUrl, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + SparkPoolBeamWorkersResponse.class);
        workersRequest.setResponseClass(SparkPoolBeamWorkersResponse.class);
        batch.getRequests().add(workersRequest);
        workersRequest.prepare();
        batch.execute(new RequestBatch.RequestCallback() {
            @Override
            public void onError(Exception exception) {
                // A batch failure yields a StatsDb built from the wallet, the same result as the
                // invalid-wallet and no-coin cases. The exception itself is not passed on.
                ThreadUtil.Companion.runOnMainThread(new StatsErrorDispatch(statsListener, wallet));

            }

            @Override
            public void onSuccess(Map<String, Object> resultObjects) {
                // A missing or wrong-typed result becomes null, so for example a failed worker
                // list still allows the balance and hashrate to be reported.
                Object statsResponse = resultObjects.get(balanceUrl);
                SparkPoolBeamBalanceResponse balanceResponse;
                if (statsResponse instanceof SparkPoolBeamBalanceResponse) {
                    balanceResponse = (SparkPoolBeamBalanceResponse)statsResponse;
                } else {
                    balanceResponse = null;
                }

                Object hashrateObject = resultObjects.get(hashrateUrl);
                SparkPoolBeamHashrateResponse hashrateResponse;
                if (hashrateObject instanceof SparkPoolBeamHashrateResponse) {
                    hashrateResponse = (SparkPoolBeamHashrateResponse)hashrateObject;
                } else {
                    hashrateResponse = null;
                }

                Object workersObject = resultObjects.get(workerListUrl);
                SparkPoolBeamWorkersResponse workersResponse;
                if (workersObject instanceof SparkPoolBeamWorkersResponse) {
                    workersResponse = (SparkPoolBeamWorkersResponse)workersObject;
                } else {
                    workersResponse = null;
                }

                // Holds the newest report time among online workers. It is a mutable LongRef
                // because the loop updates it, and StatsResultDispatch later reads its element
                // field on the main thread.
                Ref.LongRef latestTime = new Ref.LongRef();
                latestTime.element = StatsDb.Companion.getNoDataLong();

                // Only workers reported as online are kept
                ArrayList<BeamWorkerData> onlineWorkers;
                Iterable workersData;
                // Without a worker response or data list, onlineWorkers stays null and becomes an
                // empty worker list further down.
                if (workersResponse != null && (workersData = workersResponse.getData()) != null) {
                    onlineWorkers = new ArrayList<>();
                    for (Object element : workersData) {
                        BeamWorkerData workerData = (BeamWorkerData)element;
                        Boolean online = workerData.getOnline();
                        // A null online flag counts as offline, so that worker is left out of both
                        // the list and latestTime.
                        if (online == null ? false : online.booleanValue()) {
                            onlineWorkers.add(workerData);
                        }
                    }
                } else {
                    onlineWorkers = null;
                }

                List<WorkerDb> workers;
                if (onlineWorkers == null) {
                    workers = null;
                } else {
                    // Presized to the number of online workers, or 10 when that count cannot be
                    // read from the collection.
                    Collection<WorkerDb> workerDbs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(onlineWorkers, 10));
                    for (BeamWorkerData workerData : onlineWorkers) {
                        // latestTime keeps the maximum: with report times 1000 and 3000 it ends at
                        // 3000. A timestamp that fails to parse comes back as the sentinel, which
                        // replaces the current value only if it is greater.
                        long dbLastReportTime = parseTimeOf(SparkPoolProvider.this, workerData.getLastReportTime());
                        if (latestTime.element < dbLastReportTime) {
                            latestTime.element = dbLastReportTime;
                        }

                        String workerName = workerData.getWorker();
                        if (workerName == null) {
                            workerName = "N/A";
                        }
                        String workerHashrate = workerData.getHashrate();
                        float workerDbHashrate;
                        Float parsedWorkerHashrate;
                        // A worker hashrate that is missing or non-numeric becomes 0.0F, not the
                        // no-data sentinel used for shares and times.
                        if (workerHashrate != null && (parsedWorkerHashrate = StringsKt.toFloatOrNull(workerHashrate)) != null) {
                            workerDbHashrate = parsedWorkerHashrate;
                        } else {
                            workerDbHashrate = 0.0F;
                        }
                        Double validShares = workerData.getValidShares();
                        Long shares;
                        if (validShares == null) {
                            shares = null;
                        } else {
                            // The cast truncates toward zero, so 12.9 valid shares are stored as
                            // 12.
                            shares = (long) validShares.doubleValue();
                        }

                        long workerSubmittedShares = shares == null ? StatsDb.Companion.getNoDataLong() : shares.longValue();
                        workerDbs.add(new WorkerDb(workerName, workerDbHashrate, workerSubmittedShares, dbLastReportTime));
                    }
                    workers = CollectionsKt.toList(workerDbs);
                }

                // Turns a null worker list into an empty one, so the dispatch always receives a
                // list.
                List<WorkerDb> workerList = workers == null ? CollectionsKt.<WorkerDb>emptyList() : workers;

                String hashrate;
                BeamHashrateData hashrateData;
                if (hashrateResponse != null && (hashrateData = hashrateResponse.getData()) != null) {
                    hashrate = hashrateData.getHashrate();
                } else {
                    hashrate = null;
                }

                float dbHashrate;
                Float parsedHashrate;
                // A missing or unparseable current hashrate becomes 0.0F. By contrast, the 24h
                // mean just below falls back to the no-data float.
                if (hashrate != null && (parsedHashrate = StringsKt.toFloatOrNull(hashrate)) != null) {
                    dbHashrate = parsedHashrate;
                } else {
                    dbHashrate = 0.0F;
                }

                BeamHashrateData meanData = hashrateResponse == null ? null : hashrateResponse.getData();
                Float parsedMeanHashrate;
                String meanHashrate24h;
                if (meanData != null && (meanHashrate24h = meanData.getMeanHashrate24h()) != null) {
                    parsedMeanHashrate = StringsKt.toFloatOrNull(meanHashrate24h);
                } else {
                    parsedMeanHashrate = null;
                }

                // Holds the parsed 24h mean hashrate, or the no-data float when the response, its
                // data or the field is missing, or the text does not parse.
                float medianHashRate24h = parsedMeanHashrate == null ? StatsDb.Companion.getNoDataFloat() : parsedMeanHashrate.floatValue();

                BeamHashrateData sharesData = hashrateResponse == null ? null : hashrateResponse.getData();
                Long shares24h;
                Double validShares24h;
                if (sharesData != null && (validShares24h = sharesData.getValidShares24h()) != null) {
                    // Truncated like the per-worker shares: 340.7 becomes 340. A missing value
                    // becomes the no-data long.
                    shares24h = (long) validShares24h.doubleValue();
                } else {
                    shares24h = null;
                }
                long dbSubmittedShares = shares24h == null ? StatsDb.Companion.getNoDataLong() : shares24h.longValue();

                BeamBalanceData balanceData = balanceResponse == null ? null : balanceResponse.getData();
                Float parsedBalance;
                Double balance;
                if (balanceData != null && (balance = balanceData.getBalance()) != null) {
                    // The double balance is narrowed to float, which keeps about seven significant
                    // digits.
                    parsedBalance = (float) balance.doubleValue();
                } else {
                    parsedBalance = null;
                }

                float nextPayout = parsedBalance == null ? StatsDb.Companion.getNoDataFloat() : parsedBalance.floatValue();

                // Each value has already been parsed and defaulted, so the dispatch only assembles
                // them into a StatsDb.
                ThreadUtil.Companion.runOnMainThread(new StatsResultDispatch(uniqueId, dbHashrate, medianHashRate24h, dbSubmittedShares, latestTime, nextPayout, statsListener, workerList));
            }
        });
    }

    /**
     * Builds the StatsDb on the main thread. It reads latestTime's element only when it runs,
     * after the background loop has finished updating it.
     */
    private static final class StatsResultDispatch extends Lambda implements Function0 {
        final String uniqueId;
        final float hashrate;
        final float meanHashrate24h;
        final long validShares24h;
        final Ref.LongRef latestTime;
        final float balance;
        final StatsListener listener;
        final List<WorkerDb> workers;

        StatsResultDispatch(String uniqueId, float dbHashrate, float medianHashRate24h, long dbSubmittedShares, Ref.LongRef latestTime, float nextPayout, StatsListener statsListener, List<? extends WorkerDb> workers) {
            super(0);
            this.uniqueId = uniqueId;
            this.hashrate = dbHashrate;
            this.meanHashrate24h = medianHashRate24h;
            this.validShares24h = dbSubmittedShares;
            this.latestTime = latestTime;
            this.balance = nextPayout;
            this.listener = statsListener;
            this.workers = (List<WorkerDb>) workers;
        }

        public final void run() {
            // The workers are copied into a new RealmList for StatsDb. The two int slots and one
            // float slot that this API does not supply are filled with StatsDb defaults.
            RealmList<WorkerDb> workerDbs = new RealmList<>();
            workerDbs.addAll(this.workers);
            StatsDb db =new StatsDb(System.currentTimeMillis(), this.uniqueId, this.hashrate, this.meanHashrate24h, StatsDb.defaultInt(), StatsDb.defaultInt(), this.validShares24h, this.latestTime.element, this.balance, StatsDb.defaultFloat(), workerDbs);
            this.listener.onStats(db);
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends a StatsDb built only from the wallet, for a wallet that failed isValid().
     */
    private static final class InvalidWalletStatsCallback extends Lambda implements Function0 {
        final StatsListener listener;
        final WalletDb wallet;

        InvalidWalletStatsCallback(StatsListener statsListener, WalletDb wallet) {
            super(0);
            this.listener = statsListener;
            this.wallet = wallet;
        }

        public final void run() {
            this.listener.onStats(new StatsDb(this.wallet));
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends a StatsDb built only from the wallet, when the wallet's coin is not in the coins list.
     */
    private static final class MissingWalletStatsCallback extends Lambda implements Function0 {
        final StatsListener listener;
        final WalletDb wallet;

        MissingWalletStatsCallback(StatsListener statsListener, WalletDb wallet) {
            super(0);
            this.listener = statsListener;
            this.wallet = wallet;
        }

        public final void run() {
            this.listener.onStats(new StatsDb(this.wallet));
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends a StatsDb built only from the wallet after a batch failure, so the stats listener
     * never receives an exception.
     */
    private static final class StatsErrorDispatch extends Lambda implements Function0 {
        final StatsListener listener;
        final WalletDb wallet;

        StatsErrorDispatch(StatsListener statsListener, WalletDb wallet) {
            super(0);
            this.listener = statsListener;
            this.wallet = wallet;
        }

        public final void run() {
            this.listener.onStats(new StatsDb(this.wallet));
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }


    /**
     * Loads the wallet's payout list and maps each entry to a TransactionDb. Unlike the two other
     * fetches, the failure paths here go to the listener's onError.
     */
    @Override
    public void fetchTransactions(final WalletDb wallet, final TransactionsListener transactionsListener)
    {
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletTransactionsCallback(transactionsListener));
            return;
        }

        CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        if (coinInfo == null) {
            // An unknown coin is an error here, whereas fetchBalance and requestBalance report it
            // as an empty result.
            ThreadUtil.Companion.runOnMainThread(new MissingWalletTransactionsCallback(transactionsListener));

            return;
        }

        final String addr = wallet.getAddr();
        final String transactionsUrl = "https://www.sparkpool.com/v1/bill/list?miner=" + addr + "&pool=SPARK_POOL_CN&currency=" + coinInfo.getServer();

        RequestBatch batch = new RequestBatch(wallet);
        RequestBatch.Request transactionsRequest = new RequestBatch.Request(transactionsUrl, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + SparkPoolBeamTransactionsResponse.class);
        transactionsRequest.setResponseClass(SparkPoolBeamTransactionsResponse.class);
        batch.getRequests().add(transactionsRequest);

        transactionsRequest.prepare();

        batch.execute(new RequestBatch.RequestCallback() {
            @Override
            public void onError(Exception exception) {
                // The batch's own exception is forwarded unchanged, unlike the stats and network
                // error paths.
                ThreadUtil.Companion.runOnMainThread(new TransactionsErrorDispatch(transactionsListener, exception));
            }

            @Override
            public void onSuccess(Map<String, Object> resultObjects) {
                // A missing or wrong-typed result leaves the response null and produces an empty
                // transaction list, not an error.
                Object transactionsObject = resultObjects.get(transactionsUrl);
                boolean isTransactionsResponse = transactionsObject instanceof SparkPoolBeamTransactionsResponse;
                SparkPoolBeamTransactionsResponse response = null;
                if (isTransactionsResponse) {
                    response = (SparkPoolBeamTransactionsResponse)transactionsObject;
                }

                SparkPoolBeamTransactionsResponse tranResponse = response;

                RealmList<TransactionDb> transactions = new RealmList<>();

                Iterable transactionsData = tranResponse == null ? null : tranResponse.getData();
                Collection<TransactionDb> transactionDbs;
                if (transactionsData == null) {
                    transactionDbs = null;
                } else {
                    transactionDbs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transactionsData, 10));

                    // The raw Iterable is cast element by element, so an element of another type
                    // would throw ClassCastException inside this callback.
                    for (BeamTransactionData item : (Iterable<BeamTransactionData>) transactionsData) {
                        Double itemAmount = item.getAmount();
                        // A missing amount is stored as 0.0 rather than as a no-data value.
                        double amount = itemAmount == null ? 0.0D : itemAmount.doubleValue();

                        // An unparseable time becomes the no-data sentinel, and the entry is still
                        // added.
                        long time = parseTimeOf(SparkPoolProvider.this, item.getTime());

                        // Falls back to the status when there is no transaction id
                        String hash;
                        // An empty id counts as missing too: an entry with id "" and status
                        // "pending" gets "pending" as its hash, and one with neither gets "".
                        if (item.getTransactionId() != null && item.getTransactionId().length() != 0) {
                            hash = item.getTransactionId();
                        } else {
                            hash = item.getStatus();
                            if (hash == null) {
                                hash = "";
                            }
                        }

                        // Every transaction is tagged with the wallet's address as read before the
                        // request, not with a value from the response.
                        TransactionDb transactionDb =new TransactionDb(addr, amount, time, hash);
                        transactionDbs.add(transactionDb);
                    }
                }

                // Null data results in an empty RealmList, so the listener always receives a
                // TransactionsDb.
                transactions.addAll(transactionDbs == null ? CollectionsKt.<TransactionDb>emptyList() : transactionDbs);
                ThreadUtil.Companion.runOnMainThread(new TransactionsResultDispatch(wallet, transactions, transactionsListener));
            }
        });
    }

    /**
     * Sends a plain Exception with no message to the transactions listener for a wallet that
     * failed isValid().
     */
    private static final class InvalidWalletTransactionsCallback extends Lambda implements Function0 {
        final TransactionsListener listener;

        InvalidWalletTransactionsCallback(TransactionsListener transactionsListener) {
            super(0);
            this.listener = transactionsListener;
        }

        public final void run() {
            this.listener.onError(new Exception());
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends a plain Exception with no message when the wallet's coin is not in the coins list.
     */
    private static final class MissingWalletTransactionsCallback extends Lambda implements Function0 {
        final TransactionsListener listener;

        MissingWalletTransactionsCallback(TransactionsListener transactionsListener) {
            super(0);
            this.listener = transactionsListener;
        }

        public final void run() {
            this.listener.onError(new Exception());
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Wraps the wallet and its RealmList of transactions in a TransactionsDb on the main thread.
     */
    private static final class TransactionsResultDispatch extends Lambda implements Function0 {
        final WalletDb wallet;
        final RealmList<TransactionDb> transactions;
        final TransactionsListener listener;

        TransactionsResultDispatch(WalletDb wallet, RealmList<TransactionDb> transactions, TransactionsListener transactionsListener) {
            super(0);
            this.wallet = wallet;
            this.transactions = transactions;
            this.listener = transactionsListener;
        }

        public final void run() {
            TransactionsDb transactionsDb = new TransactionsDb(this.wallet, this.transactions);
            this.listener.onTransactions(transactionsDb);
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Carries the batch exception to the main thread and passes it to the transactions listener's
     * onError.
     */
    private static final class TransactionsErrorDispatch extends Lambda implements Function0 {
        final TransactionsListener listener;
        final Exception exception;

        TransactionsErrorDispatch(TransactionsListener transactionsListener, Exception exception) {
            super(0);
            this.listener = transactionsListener;
            this.exception = exception;
        }

        public final void run() {
            this.listener.onError(this.exception);
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Declares no members. Its public constructor ignores the DefaultConstructorMarker argument
     * and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}

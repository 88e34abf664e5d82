/*
 * Fetches mining statistics and withdrawal history for an Ethereum wallet from a mining pool's
 * HTTP API and turns them into the app's Realm entities. requestBalance queues three independent
 * GET tasks (balance, hashrate, workers) on one ApiClient; each task parses its JSON with Gson
 * into its own ObjectRef holder, and StatsAggregateCallback later reads all three holders to build
 * a single StatsDb for the StatsListener. fetchTransactions queues one task whose response
 * callback maps withdrawals to TransactionDb rows and hands them to the TransactionsListener. Each
 * request carries its own AtomicInteger failure counter, so the first network error is passed on
 * as an error and the second is treated as completion.
 */
package provider.pool99miners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.analytics.Analytics;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;

import callbacks.ResultCallback;
import callbacks.CompletionCallback;

import client.ApiClient;
import client.ApiClientBuilder;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.BalanceData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.HashrateData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.NinetyNineBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.NinetyNineHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.NinetyNineTransactionsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.NinetyNineWorkersResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.TransactionData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners.WorkerData;

import io.realm.RealmList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import tasks.BooleanResultTask;

import com.google.gson.Gson;

/**
 * Pool provider plugged into the WalletCoin framework; it holds no state of its own, and each
 * request method builds a fresh ApiClient plus the holders and counters that the task and callback
 * objects share for that single request.
 */
public final class Pool99MinersProvider extends WalletCoin {

    /**
     * Pool identity shown to the user: a display name and the pool's website.
     */
    @Override
    public Pool getPool() {
        return new Pool("99Miners", "https://99miners.com");
    }

    @Override
    public String getCoinId() {
        return "Pool99MinersProvider";
    }

    /**
     * Only one wallet type is offered, so every wallet handled here is treated as an ETH address.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Ethereum", false, "ETH"));
    }

    /**
     * Builds the public miner page for the wallet by appending its address to the pool's miner
     * page prefix.
     */
    @Override
    public String getWalletAddress(WalletDb wd) {
        Intrinsics.checkNotNullParameter(wd, "wallet");
        return Intrinsics.stringPlus("https://99miners.com/miners/", wd.getAddr());
    }

    /**
     * Starts the three stats requests and registers the aggregate callback; the holders and
     * counters created here are shared by reference between a task, its response callback and, for
     * the holders, the aggregate callback.
     */
    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // A new client per call, so parallel refreshes of different wallets never share tasks or
        // holders.
        ApiClient apiClient = new ApiClientBuilder().build();
        // Stays null until the balance response parses; a null here makes the aggregate callback
        // report empty stats.
        ObjectRef<NinetyNineBalanceResponse> valueHolder = new ObjectRef<>();
        // Failure counter for the balance request only; starting at 0 it allows one error to be
        // forwarded before the request is counted as done.
        AtomicInteger allowedFalures2 = new AtomicInteger(0);
        apiClient.addTask(new BalanceFetchTask(wallet, "https://api.99miners.com/miners/" + wallet.getAddr() + "/balance", valueHolder, this, allowedFalures2));
        ObjectRef<NinetyNineHashrateResponse> valueHolder2 = new ObjectRef<>();
        AtomicInteger allowedFalures = new AtomicInteger(0);
        // The hashrate endpoint is the bare miner path, with no suffix after the address.
        apiClient.addTask(new HashrateFetchTask(wallet, Intrinsics.stringPlus("https://api.99miners.com/miners/", wallet.getAddr()), valueHolder2, this, allowedFalures));
        ObjectRef<NinetyNineWorkersResponse> valueHolder3 = new ObjectRef<>();
        AtomicInteger allowedFalures22 = new AtomicInteger(0);
        apiClient.addTask(new WorkersFetchTask(wallet, "https://api.99miners.com/miners/" + wallet.getAddr() + "/workers", valueHolder3, this, allowedFalures22));
        // The callback must be set before start so it is in place when the tasks finish; it is the
        // only reader of the three holders.
        apiClient.setCallback(new StatsAggregateCallback(wallet, valueHolder, valueHolder2, valueHolder3, statsListener, this));
        apiClient.start();
    }

    /**
     * Requests the wallet's withdrawal list and delivers it, or an error, to the transactions
     * listener.
     */
    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        // Logging is switched on for this client, unlike the stats client.
        ApiClient apiClient = new ApiClientBuilder().setLogging(true).build();
        String url = "https://api.99miners.com/miners/" + wallet.getAddr() + "/withdrawal";
        // Default-locale date and time format, used to render each withdrawal's timestamp as
        // display text.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        AtomicInteger allowedFalures = new AtomicInteger(0);
        // A single task; the listener is driven from the response callback rather than from a
        // client-level completion callback.
        apiClient.addTask(new TransactionsFetchTask(url, wallet, transactionsListener, this, dateFormat, allowedFalures));
        apiClient.start();
    }

    /**
     * Task that GETs the balance endpoint and stores the parsed response in the shared holder.
     */
    public static final class BalanceFetchTask extends BooleanResultTask {
        final AtomicInteger allowedFalures2;
        final ObjectRef<NinetyNineBalanceResponse> valueHolder;
        final Pool99MinersProvider provider;
        final WalletDb wallet;
        final String urlBalance;

        BalanceFetchTask(WalletDb wallet, String str, ObjectRef<NinetyNineBalanceResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, AtomicInteger atomicInteger) {
            this.wallet = wallet;
            this.urlBalance = str;
            this.valueHolder = resultHolder;
            this.provider = pool99MinersProvider;
            this.allowedFalures2 = atomicInteger;
        }

        /**
         * An invalid (for example deleted) Realm wallet ends the task at once without a request,
         * leaving the holder null.
         */
        @Override
        public void executeWithCallback(ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            if (!this.wallet.isValid()) {
                listener.onComplete();
            } else {
                // The network result is handled asynchronously by BalanceResponseCallback, which
                // is what finally completes or errors the task listener.
                NetworkHelper.get(this.urlBalance, new BalanceResponseCallback(this.wallet, this.valueHolder, this.provider, listener, this.allowedFalures2));
            }
        }

        /**
         * Handles the balance HTTP response: parses it into the holder on success and applies the
         * shared two-strike rule on errors.
         */
        public static final class BalanceResponseCallback implements NetworkInterface.ResponseCallback {
            final AtomicInteger allowedFalures2;
            final ResultCallback<Boolean> listener;
            final ObjectRef<NinetyNineBalanceResponse> valueHolder;
            final Pool99MinersProvider provider;
            final WalletDb wallet;

            BalanceResponseCallback(WalletDb wallet, ObjectRef<NinetyNineBalanceResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, ResultCallback<Boolean> resultCallback, AtomicInteger atomicInteger) {
                this.wallet = wallet;
                this.valueHolder = resultHolder;
                this.provider = pool99MinersProvider;
                this.listener = resultCallback;
                this.allowedFalures2 = atomicInteger;
            }

            /**
             * Counter trace starting at 0: the first error makes it 1, which is below 2, so the
             * error goes to the listener; a second error makes it 2 and the task is completed
             * instead, leaving the holder null.
             */
            @Override
            public void onError(Exception failure) {
                // after the second failure the request is given up and counted as done
                if (this.allowedFalures2.incrementAndGet() >= 2) {
                    this.listener.onComplete();
                } else {
                    this.listener.onError(failure);
                }
            }

            /**
             * Completes the task in every case; a parse failure only leaves the holder null, which
             * the aggregate callback later turns into empty stats.
             */
            @Override
            public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                // Wallet validity is checked again because it may have become invalid while the
                // request was in flight.
                if (this.wallet.isValid()) {
                    try {
                        this.valueHolder.element = new Gson().fromJson(str, NinetyNineBalanceResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors are reported to the analytics service held by the provider
                        // and are not passed to the listener.
                        Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
                    }
                }
                this.listener.onComplete();
            }
        }
    }

    /**
     * Same flow as the balance task, but for the miner's hashrate summary.
     */
    public static final class HashrateFetchTask extends BooleanResultTask {
        final AtomicInteger allowedFalures;
        final ObjectRef<NinetyNineHashrateResponse> valueHolder;
        final Pool99MinersProvider provider;
        final WalletDb wallet;
        final String urlHashrate;

        HashrateFetchTask(WalletDb wallet, String str, ObjectRef<NinetyNineHashrateResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, AtomicInteger atomicInteger) {
            this.wallet = wallet;
            this.urlHashrate = str;
            this.valueHolder = resultHolder;
            this.provider = pool99MinersProvider;
            this.allowedFalures = atomicInteger;
        }

        /**
         * Skips the request for an invalid wallet, so the hashrate holder stays null and the
         * aggregate result falls back to empty stats.
         */
        @Override
        public void executeWithCallback(ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            if (!this.wallet.isValid()) {
                listener.onComplete();
            } else {
                NetworkHelper.get(this.urlHashrate, new HashrateResponseCallback(this.wallet, this.valueHolder, this.provider, listener, this.allowedFalures));
            }
        }

        /**
         * Parses the hashrate JSON into its holder; its failure counter is separate from the other
         * two requests', so each endpoint gets its own allowance.
         */
        public static final class HashrateResponseCallback implements NetworkInterface.ResponseCallback {
            final AtomicInteger allowedFalures;
            final ResultCallback<Boolean> listener;
            final ObjectRef<NinetyNineHashrateResponse> valueHolder;
            final Pool99MinersProvider provider;
            final WalletDb wallet;

            HashrateResponseCallback(WalletDb wallet, ObjectRef<NinetyNineHashrateResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, ResultCallback<Boolean> resultCallback, AtomicInteger atomicInteger) {
                this.wallet = wallet;
                this.valueHolder = resultHolder;
                this.provider = pool99MinersProvider;
                this.listener = resultCallback;
                this.allowedFalures = atomicInteger;
            }

            /**
             * First error is forwarded, second completes the task, exactly as for the balance
             * request.
             */
            @Override
            public void onError(Exception failure) {
                if (this.allowedFalures.incrementAndGet() >= 2) {
                    this.listener.onComplete();
                } else {
                    this.listener.onError(failure);
                }
            }

            /**
             * Always completes the task; only a successful parse for a still-valid wallet fills
             * the holder.
             */
            @Override
            public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                if (this.wallet.isValid()) {
                    try {
                        this.valueHolder.element = new Gson().fromJson(str, NinetyNineHashrateResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
                    }
                }
                this.listener.onComplete();
            }
        }
    }

    /**
     * Same flow again, for the per-worker list of the miner.
     */
    public static final class WorkersFetchTask extends BooleanResultTask {
        final AtomicInteger allowedFalures22;
        final ObjectRef<NinetyNineWorkersResponse> valueHolder;
        final Pool99MinersProvider provider;
        final WalletDb wallet;
        final String urlWorkers;

        WorkersFetchTask(WalletDb wallet, String str, ObjectRef<NinetyNineWorkersResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, AtomicInteger atomicInteger) {
            this.wallet = wallet;
            this.urlWorkers = str;
            this.valueHolder = resultHolder;
            this.provider = pool99MinersProvider;
            this.allowedFalures22 = atomicInteger;
        }

        /**
         * An invalid wallet completes immediately and leaves the workers holder null.
         */
        @Override
        public void executeWithCallback(ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            if (!this.wallet.isValid()) {
                listener.onComplete();
            } else {
                NetworkHelper.get(this.urlWorkers, new WorkersResponseCallback(this.wallet, this.valueHolder, this.provider, listener, this.allowedFalures22));
            }
        }

        /**
         * Parses the workers JSON into its holder with the same two-strike error rule and its own
         * counter.
         */
        public static final class WorkersResponseCallback implements NetworkInterface.ResponseCallback {
            final AtomicInteger allowedFalures22;
            final ResultCallback<Boolean> listener;
            final ObjectRef<NinetyNineWorkersResponse> valueHolder;
            final Pool99MinersProvider provider;
            final WalletDb wallet;

            WorkersResponseCallback(WalletDb wallet, ObjectRef<NinetyNineWorkersResponse> resultHolder, Pool99MinersProvider pool99MinersProvider, ResultCallback<Boolean> resultCallback, AtomicInteger atomicInteger) {
                this.wallet = wallet;
                this.valueHolder = resultHolder;
                this.provider = pool99MinersProvider;
                this.listener = resultCallback;
                this.allowedFalures22 = atomicInteger;
            }

            /**
             * Trace: counter 0 to 1 forwards the error, 1 to 2 completes the task.
             */
            @Override
            public void onError(Exception failure) {
                if (this.allowedFalures22.incrementAndGet() >= 2) {
                    this.listener.onComplete();
                } else {
                    this.listener.onError(failure);
                }
            }

            /**
             * Parse failures are reported and swallowed; the task still completes.
             */
            @Override
            public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                if (this.wallet.isValid()) {
                    try {
                        this.valueHolder.element = new Gson().fromJson(str, NinetyNineWorkersResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
                    }
                }
                this.listener.onComplete();
            }
        }
    }

    /**
     * Combines the three parsed responses into one StatsDb once the client finishes; it only reads
     * the holders and never writes them.
     */
    public static final class StatsAggregateCallback implements CompletionCallback {
        final ObjectRef<NinetyNineBalanceResponse> balanceHolder;
        final ObjectRef<NinetyNineHashrateResponse> hashrateHolder;
        final StatsListener statsListener;
        final Pool99MinersProvider provider;
        final WalletDb wallet;
        final ObjectRef<NinetyNineWorkersResponse> workersHolder;

        StatsAggregateCallback(WalletDb wallet, ObjectRef<NinetyNineBalanceResponse> resultHolder, ObjectRef<NinetyNineHashrateResponse> resultHolder2, ObjectRef<NinetyNineWorkersResponse> resultHolder3, StatsListener statsListener, Pool99MinersProvider pool99MinersProvider) {
            this.wallet = wallet;
            this.balanceHolder = resultHolder;
            this.hashrateHolder = resultHolder2;
            this.workersHolder = resultHolder3;
            this.statsListener = statsListener;
            this.provider = pool99MinersProvider;
        }

        /**
         * Client-level errors produce no call to the stats listener from this callback.
         */
        @Override
        public void onError(Exception failure) {
        }

        /**
         * Builds full stats only when the wallet is valid and all three holders are non-null;
         * otherwise it reports a placeholder StatsDb so the listener still receives a result.
         */
        @Override
        public void onComplete() {
            try {
                // All three responses are required: a missing workers list alone is enough to send
                // the placeholder stats, even when balance and hashrate arrived.
                if (this.wallet.isValid() && this.balanceHolder.element != null && this.hashrateHolder.element != null && this.workersHolder.element != null) {
                    RealmList<WorkerDb> workers = new RealmList<>();
                    NinetyNineWorkersResponse workersResponse = this.workersHolder.element;
                    ArrayList<WorkerData> activeWorkers;
                    Iterable<WorkerData> workersData;
                    // A response whose data list is null yields no workers rather than an error;
                    // this and the later null checks are defensive because the outer condition
                    // already rejects null holders.
                    if (workersResponse != null && (workersData = workersResponse.getData()) != null) {
                        activeWorkers = new ArrayList<>();
                        // only workers that reported a hashrate in the last 10 minutes are kept
                        for (WorkerData worker : workersData) {
                            if (worker.getHashrate10m() != 0) {
                                activeWorkers.add(worker);
                            }
                        }
                    } else {
                        activeWorkers = null;
                    }
                    List<WorkerDb> workerList;
                    if (activeWorkers == null) {
                        workerList = null;
                    } else {
                        // Pre-sizes the list from the filtered worker count; the 10 is only the
                        // fallback capacity for inputs that are not collections.
                        Collection<WorkerDb> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeWorkers, 10));
                        for (WorkerData worker : activeWorkers) {
                            String name = worker.getName();
                            float hashrate = worker.getHashrate1h();
                            // The pool gives no value for this WorkerDb field, so the no-data
                            // sentinel fills it; the worker's hashrate comes from its 1-hour
                            // figure, not the 10-minute one used for filtering.
                            long noDataLong = StatsDb.Companion.getNoDataLong();
                            long lastSeen = worker.getLastSeen();
                            collection.add(new WorkerDb(name, hashrate, noDataLong, lastSeen));
                        }
                        workerList = CollectionsKt.toList(collection);
                    }
                    // A null mapped list becomes an empty one so the Realm list is always
                    // populated, possibly with zero workers.
                    workers.addAll(workerList == null ? CollectionsKt.emptyList() : workerList);

                    NinetyNineBalanceResponse balanceResponse = this.balanceHolder.element;
                    Long balanceValue;
                    BalanceData balanceData;
                    // Missing balance data makes the balance 0 instead of failing the whole stats
                    // update.
                    if (balanceResponse != null && (balanceData = balanceResponse.getData()) != null) {
                        balanceValue = balanceData.getValue();
                    } else {
                        balanceValue = null;
                    }
                    // Worked example: a raw value of 2500000000000000000 becomes 2.5 after the
                    // division below; zero and negative values skip the division and are stored
                    // unchanged.
                    float balanceWei;
                    if (balanceValue == null) {
                        balanceWei = 0.0F;
                    } else {
                        balanceWei = balanceValue.longValue();
                    }
                    // the balance comes in wei
                    float balance = balanceWei > 0.0F ? balanceWei / 1000000000000000000L : balanceWei;
                    StatsListener listener = this.statsListener;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wallet's unique id ties the stats row to the wallet it was requested
                    // for.
                    String uniqueId = this.wallet.getUniqueId();

                    NinetyNineHashrateResponse hashrateResponse = this.hashrateHolder.element;
                    Long hashrate1hValue;
                    HashrateData hashrateData;
                    if (hashrateResponse != null && (hashrateData = hashrateResponse.getData()) != null) {
                        hashrate1hValue = hashrateData.getHashrate1h();
                    } else {
                        hashrate1hValue = null;
                    }
                    // Missing 1-hour hashrate becomes 0; the value is taken as the API returns it
                    // with no unit scaling.
                    float hashrate1h = hashrate1hValue == null ? 0.0F : hashrate1hValue.longValue();

                    // Reads the same hashrate response again, this time for the 6-hour figure,
                    // with the same 0 fallback.
                    NinetyNineHashrateResponse hashrateResponse6h = this.hashrateHolder.element;
                    Long hashrate6hValue;
                    HashrateData hashrateData6h;
                    if (hashrateResponse6h != null && (hashrateData6h = hashrateResponse6h.getData()) != null) {
                        hashrate6hValue = hashrateData6h.getHashrate6h();
                    } else {
                        hashrate6hValue = null;
                    }
                    float hashrate6h = hashrate6hValue == null ? 0.0F : hashrate6hValue.longValue();

                    // Fields this pool does not report are filled with the StatsDb no-data
                    // sentinels so consumers can tell them apart from real zeros.
                    StatsDb.StatsDbDefaults companion = StatsDb.Companion;
                    int noDataInt1 = companion.getNoDataInt();
                    int noDataInt2 = companion.getNoDataInt();
                    long noDataLong1 = companion.getNoDataLong();
                    long noDataLong2 = companion.getNoDataLong();
                    float noDataFloat = companion.getNoDataFloat();
                    // One StatsDb carries the time of assembly, both hashrates, the balance in ETH
                    // and the filtered workers.
                    listener.onStats(new StatsDb(currentTimeMillis, uniqueId, hashrate1h, hashrate6h, noDataInt1, noDataInt2, noDataLong1, noDataLong2, balance, noDataFloat, workers));
                } else {
                    // something is missing: report empty stats
                    StatsListener listener = this.statsListener;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The placeholder uses the invalid-hashrate marker for the first hashrate
                    // field and default values elsewhere, with an empty worker list.
                    String uniqueId = this.wallet.getUniqueId();
                    listener.onStats(new StatsDb(currentTimeMillis, uniqueId, StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
                }
            } catch (Exception e) {
                // Any exception while building stats is logged and reported to analytics, and in
                // that case the stats listener is not called.
                e.printStackTrace();
                Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
            }
        }
    }

    /**
     * Task that GETs the withdrawal list; unlike the stats tasks it does not check wallet validity
     * before sending, leaving that to the response callback.
     */
    public static final class TransactionsFetchTask extends BooleanResultTask {
        final AtomicInteger allowedFalures;
        final DateFormat dateFormat;
        final Pool99MinersProvider provider;
        final TransactionsListener transactionsListener;
        final String url;
        final WalletDb wallet;

        TransactionsFetchTask(String str, WalletDb wallet, TransactionsListener transactionsListener, Pool99MinersProvider pool99MinersProvider, DateFormat dateFormat, AtomicInteger atomicInteger) {
            this.url = str;
            this.wallet = wallet;
            this.transactionsListener = transactionsListener;
            this.provider = pool99MinersProvider;
            this.dateFormat = dateFormat;
            this.allowedFalures = atomicInteger;
        }

        @Override
        public void executeWithCallback(ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The response callback receives both the task listener and the transactions listener,
            // so it is responsible for finishing the task and for reporting the outcome.
            NetworkHelper.get(this.url, new TransactionsResponseCallback(this.wallet, this.transactionsListener, listener, this.provider, this.dateFormat, this.allowedFalures));
        }

        /**
         * Turns the withdrawal JSON into a TransactionsDb for the wallet, or reports an error to
         * the transactions listener.
         */
        public static final class TransactionsResponseCallback implements NetworkInterface.ResponseCallback {
            final AtomicInteger allowedFalures;
            final DateFormat dateFormat;
            final ResultCallback<Boolean> listener;
            final Pool99MinersProvider provider;
            final TransactionsListener transactionsListener;
            final WalletDb wallet;

            TransactionsResponseCallback(WalletDb wallet, TransactionsListener transactionsListener, ResultCallback<Boolean> resultCallback, Pool99MinersProvider pool99MinersProvider, DateFormat dateFormat, AtomicInteger atomicInteger) {
                this.wallet = wallet;
                this.transactionsListener = transactionsListener;
                this.listener = resultCallback;
                this.provider = pool99MinersProvider;
                this.dateFormat = dateFormat;
                this.allowedFalures = atomicInteger;
            }

            /**
             * Unlike the stats callbacks, the final failure also reaches the transactions
             * listener; trace from 0: the first error goes only to the task listener, the second
             * completes the task and then reports the error to the transactions listener.
             */
            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                if (this.allowedFalures.incrementAndGet() >= 2) {
                    this.listener.onComplete();
                    this.transactionsListener.onError(e);
                    return;
                }
                this.listener.onError(e);
            }

            /**
             * On every path through this method the task listener is completed exactly once,
             * either after delivering results or inside the catch block.
             */
            @Override
            public void onSuccess(String jsonResponse) {
                Intrinsics.checkNotNullParameter(jsonResponse, "s");
                try {
                    // A wallet that became invalid while the request ran gets an error instead of
                    // transactions.
                    if (this.wallet.isValid()) {
                        NinetyNineTransactionsResponse response = new Gson().fromJson(jsonResponse, NinetyNineTransactionsResponse.class);
                        RealmList<TransactionDb> transactions = new RealmList<>();
                        Iterable<TransactionData> data = response.getData();
                        WalletDb walletDb = this.wallet;
                        DateFormat dateFormat = this.dateFormat;
                        // Pre-sized to the number of withdrawals returned, with 10 as the fallback
                        // capacity for non-collection data.
                        Collection<TransactionDb> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                        Iterator<TransactionData> it = data.iterator();
                        while (it.hasNext()) {
                            TransactionData transaction = it.next();
                            // amounts come in wei
                            double amount = ((double) transaction.getAmount()) / ((double) 1000000000000000000L);
                            // The timestamp is passed to Date unchanged, so it is interpreted as
                            // milliseconds since the epoch both here and in the stored field.
                            long timestamp = transaction.getTimestamp();
                            // Each row gets a fresh random id, so the same withdrawal receives a
                            // different id on every fetch; the transaction reference from the API
                            // is kept alongside the converted amount and formatted date.
                            arrayList.add(new TransactionDb(new Random().nextLong(), walletDb.getAddr(), "", amount, timestamp, dateFormat.format(new Date(timestamp)).toString(), transaction.getTransaction(), 0));
                        }
                        // Mapping all rows first and then adding them means a failure partway
                        // through delivers no partial list.
                        transactions.addAll(arrayList);
                        this.transactionsListener.onTransactions(new TransactionsDb(this.wallet, transactions));
                    } else {
                        this.transactionsListener.onError(new Exception("Invalid walled"));
                    }
                    // Completion follows the listener call, so the task ends only after results or
                    // the invalid-wallet error have been handed over.
                    this.listener.onComplete();
                } catch (Exception e) {
                    // Parse or mapping failures, including a response without usable data, are
                    // reported to analytics and to the transactions listener, and the task is
                    // still completed.
                    e.printStackTrace();
                    Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
                    this.transactionsListener.onError(e);
                    this.listener.onComplete();
                }
            }
        }
    }
}

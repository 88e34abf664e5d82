/*
 * Fetches a mining pool's network figures, a miner's stats and its payments over the pool's HTTP
 * API, and hands each result to a listener as a storage entity. Subclasses supply the base URL and
 * pool id, and getMinerUrl builds the per-miner path from them. fetchBalance and fetchTransactions
 * each queue one request in a RequestBatch and post their result or failure through
 * ThreadUtil.runOnMainThread. requestBalance instead runs a MinerStatsTask on an ApiClient and
 * calls its listener straight from the response callback. Each callback keeps the wallet, listener
 * and request key it needs as final fields, so nothing is shared between calls except the attempt
 * counter inside one requestBalance call.
 */
package app.poolstats;

import android.text.TextUtils;
import android.util.Log;

import client.ApiClient;
import client.ApiClientBuilder;
import callbacks.ResultCallback;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import json.JsonParser;
import app.network.RequestBatch;
import tasks.BooleanResultTask;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.NetworkStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PerformancePoolPaymentResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PoolGoldGenralStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PoolGoldMinerStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PoolStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.Worker;

import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Subclasses only implement getBaseUrl and getPoolName; all request building and response mapping
 * lives here.
 */
public abstract class PerformancePoolProvider extends WalletCoin {


    /* Base URL of the pool's API. */
    public abstract String getBaseUrl(WalletDb wallet);


    /* Id of the pool as listed by the API. */
    public abstract String getPoolName(WalletDb wallet);

    /**
     * Builds a batch with one request for the pool list, then lets NetworkInfoCallback pick the
     * pool whose id equals getPoolName and turn it into a NetworkInfoDb.
     */
    @Override
    public void fetchBalance(WalletDb walletDb, NetworkInfoListener networkInfoListener) {

        final WalletDb walletDb2 = walletDb;
        final NetworkInfoListener networkInfoListener2 = networkInfoListener;
        // Fails before any request is built if the wallet or listener is null.
        Intrinsics.checkNotNullParameter(walletDb2, "wallet");
        Intrinsics.checkNotNullParameter(networkInfoListener2, "networkInfolistener");
        RequestBatch requestBatch=new RequestBatch(walletDb2);


        // The pool id is read now and carried into the callback, where it is compared against the
        // id of each pool in the response.
        final String poolId=getPoolName(walletDb2);
        String requestKey;
        String base;
        base=getBaseUrl(walletDb2);
        // This string is both the request URL and the key its parsed result is stored under.
        // onSuccess looks the response up with the same string, so the two must stay identical.
        requestKey = Intrinsics.stringPlus(base,"/pools");

        RequestBatch.Request<PoolGoldGenralStatsResponse> minerStats=new RequestBatch.Request<>(requestKey,null,null,null,14,null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", PoolGoldGenralStatsResponse.class));
        // The response class tells the batch what to parse the body into; onSuccess's instanceof
        // check on the stored result depends on it being this type.
        minerStats.setResponseClass(PoolGoldGenralStatsResponse.class);
        requestBatch.getRequests().add(minerStats);
        // The request is added to the batch and prepared before execute, so it is part of the
        // batch when it runs.
        minerStats.prepare();

        // The callback receives the same key used for the request URL, plus the pool id, so it can
        // find both the parsed response and the matching pool.
        requestBatch.execute(new NetworkInfoCallback(networkInfoListener2, walletDb2,requestKey,poolId));


    }

    /**
     * Receives the batch result for the pool list and posts either the found values or an empty
     * NetworkInfoDb back through ThreadUtil.
     */
    public static final class NetworkInfoCallback implements RequestBatch.RequestCallback {
        final  String val$requestKey;
        final  String val$poolId;
        final  WalletDb val$wallet;
        final  NetworkInfoListener val$listener;
        NetworkInfoCallback(NetworkInfoListener listener, WalletDb wallet,String requestKey,String poolId) {
            val$listener=listener;
            val$wallet=wallet;
            val$requestKey=requestKey;
            val$poolId=poolId;
        }

        /* Called when the request fails. */
        @Override
        public void onError(Exception error) {
            Intrinsics.checkNotNullParameter(error, "exception");
            // On failure the listener still gets onNetworkInfo, with an empty NetworkInfoDb; the
            // exception itself is never passed on.
            ThreadUtil.Companion.runOnMainThread(new NetworkInfoFailureNotifier(val$listener, val$wallet));
        }

        /* Called with the parsed results of the request. */
        @Override
        public void onSuccess(Map<String, Object> result) {
            Pool pool = null;
            Intrinsics.checkNotNullParameter(result, "resultObjects");
            Double power = null;
            Double networkHashrate = null;
            Double networkDifficulty = null;

            // A missing entry or one of another type becomes null here, and that null then flows
            // through as "no pool found".
            Object o = result.get(val$requestKey);
            PoolGoldGenralStatsResponse response = o instanceof PoolGoldGenralStatsResponse ? (PoolGoldGenralStatsResponse) o : null;
            if (response != null ) {
                Iterable<Pool> listOfPools = response.getPools();
                if (listOfPools != null) {
                    String id = val$poolId;
                    Iterator<Pool> iterator = listOfPools.iterator();
                    Object found;

                    // Linear search that stops at the first pool whose id equals the configured
                    // pool id; areEqual also compares null ids without throwing. With no match the
                    // pool stays null.
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }

                        Object element = iterator.next();
                        if (Intrinsics.areEqual(((Pool)element).getId(), id)) {
                            found = element;
                            break;
                        }
                    }

                    pool = (Pool)found;
                }
            }

            // Each figure is null whenever the pool, or the stats object it comes from, is absent;
            // deliver later maps null to the no-data value.
            PoolStats poolStats = pool == null ? null : pool.getPoolStats();
            Double poolHashrate;
            if (poolStats==null)
                poolHashrate=null;
            else poolHashrate= poolStats.getPoolHashrate();

            NetworkStats networkStats=pool ==null ? null : pool.getNetworkStats();
            if (networkStats==null)
                networkHashrate=null;
            else networkHashrate=networkStats.getNetworkHashrate();

            // power holds the network difficulty here and is only used for the zero check below.
            NetworkStats networkStats2=pool ==null ? null : pool.getNetworkStats();
            if (networkStats2==null)power=null;
            else power=networkStats2.getNetworkDifficulty();

            // A difficulty of exactly 0.0 is replaced by the no-data marker. For example, 0.0
            // becomes getNoDataDouble(), a nonzero value passes through unchanged, and null does
            // not equal 0.0, so it falls to the else branch and stays null.
            if (Intrinsics.areEqual(power,0.0))
                networkDifficulty= StatsDb.Companion.getNoDataDouble();
            else {
                NetworkStats networkStats3 = pool == null ? null : pool.getNetworkStats();
                networkDifficulty =  networkStats3 == null ? null : networkStats3.getNetworkDifficulty();
            }

            // The three possibly-null values are handed to the updater, which runs via
            // runOnMainThread.
            ThreadUtil.Companion.runOnMainThread(new NetworkInfoUpdater(val$listener, val$wallet, poolHashrate, networkHashrate, networkDifficulty));
        }


        /* Delivers the network info found in the response. */
        static final class NetworkInfoUpdater extends Lambda implements Function0 {
             final   NetworkInfoListener val$listener;
             final   WalletDb val$wallet;
             final   Double val$poolHashrate;
             final   Double val$networkHashrate;
             final   Double val$networkDifficulty;
            NetworkInfoUpdater(NetworkInfoListener listener, WalletDb wallet, Double poolHashrate, Double networkHashrate, Double networkDifficulty) {
                super(0);
                this.val$listener = listener;
                this.val$wallet = wallet;
                this.val$poolHashrate = poolHashrate;
                this.val$networkHashrate = networkHashrate;
                this.val$networkDifficulty = networkDifficulty;
            }

            /**
             * Stamps the current time and the wallet's provider id and type name, and substitutes
             * the no-data double for each null figure before calling the listener.
             */
            public final void deliver() {
                NetworkInfoDb db;
                db = new NetworkInfoDb(System.currentTimeMillis(),val$wallet.getProviderId(),val$wallet.getTypeName(),val$poolHashrate==null?StatsDb.Companion.getNoDataDouble():val$poolHashrate.doubleValue(),
                        val$networkHashrate==null?StatsDb.Companion.getNoDataDouble():val$networkHashrate.doubleValue(),
                        val$networkDifficulty==null?StatsDb.Companion.getNoDataDouble():val$networkDifficulty.doubleValue());
                val$listener.onNetworkInfo(db);
            }

            /**
             * runOnMainThread takes a Function0, so invoke just runs deliver and returns Unit to
             * satisfy that interface.
             */
            @Override
            public Object invoke() {
                deliver();
                return Unit.INSTANCE;
            }
        }



        /* Delivers empty network info after a failed request. */
        static final class NetworkInfoFailureNotifier extends Lambda implements Function0 {
             final   NetworkInfoListener val$listener;
             final   WalletDb val$wallet;
            NetworkInfoFailureNotifier(NetworkInfoListener listener, WalletDb wallet) {
                super(0);
                this.val$listener = listener;
                this.val$wallet = wallet;
            }

            /**
             * Uses the two-argument NetworkInfoDb constructor, which takes only the wallet's
             * provider id and type name and no timestamp or figures.
             */
            public final void deliver() {
                NetworkInfoListener listener=val$listener;
                NetworkInfoDb db;
                db = new NetworkInfoDb(val$wallet.getProviderId(),val$wallet.getTypeName());
                listener.onNetworkInfo(db);
            }

            @Override
            public Object invoke() {
                deliver();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Each call builds its own ApiClient with logging on and a fresh attempt counter. The counter
     * is shared by the task and its response callback, so failures are counted per call.
     */
    @Override
    public void requestBalance(WalletDb walletDb, StatsListener statsListener) {

        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");

        ApiClient apiClient=new ApiClientBuilder().setLogging(true).build();
        AtomicInteger attempts = new AtomicInteger(0);
        String uri = getMinerUrl(walletDb);
        apiClient.addTask(new MinerStatsTask(uri,walletDb,statsListener,attempts));
        apiClient.start();

    }

    /**
     * Concatenates without checking for slashes. For base B, pool P and address A the result is
     * B/pools/P/miners/A, so a base ending in "/" yields a doubled slash.
     */
    public final String getMinerUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        StringBuilder stringSoFar = new StringBuilder();
        stringSoFar.append(getBaseUrl(wallet));
        stringSoFar.append("/pools/");
        stringSoFar.append(getPoolName(wallet));
        stringSoFar.append("/miners/");
        stringSoFar.append(wallet.getAddr());
        return stringSoFar.toString();
    }


    /* Requests the miner's stats from the pool API. */
    public static final class MinerStatsTask extends BooleanResultTask {
         final String val$url;
         final WalletDb val$wallet;
         final StatsListener val$statsListener;
         final AtomicInteger val$attempts;
        MinerStatsTask(String url, WalletDb wallet, StatsListener statsListener, AtomicInteger attempts) {
            this.val$url = url;
            this.val$wallet = wallet;
            this.val$statsListener = statsListener;
            this.val$attempts = attempts;
        }

        /**
         * Issues a GET on the miner URL. The task's completion or error is reported through the
         * given listener, which MinerStatsCallback calls once the response arrives.
         */
        @Override
        public  void executeWithCallback(ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            NetworkHelper.get(val$url, new MinerStatsCallback(val$wallet , val$statsListener,listener,val$attempts));
        }


        /* Turns the miner stats response into a StatsDb for the listener. */
        public static final class MinerStatsCallback implements NetworkInterface.ResponseCallback {
             final WalletDb val$wallet;
             final StatsListener val$statsListener;
             final ResultCallback<Boolean> val$callback;
             final AtomicInteger val$attempts;
            MinerStatsCallback(WalletDb wallet, StatsListener statsListener, ResultCallback<Boolean> callback, AtomicInteger attempts) {
                this.val$wallet = wallet;
                this.val$statsListener = statsListener;
                this.val$callback = callback;
                this.val$attempts = attempts;
            }



            /* Called with the response body. */
            @Override
            public void onSuccess(String s) {
                PoolGoldMinerStatsResponse response;
                Intrinsics.checkNotNullParameter(s, "s");
                // A wallet that is no longer valid is not parsed at all and gets the empty stats
                // below.
                if (val$wallet.isValid()) {
                    try {
                        // If parsing fails, or returns null so that the first getter throws,
                        // control goes to the catch below and empty stats are delivered.
                        response = new JsonParser().fromJson(s, PoolGoldMinerStatsResponse.class);
                        RealmList<WorkerDb> workersDbList = new RealmList<>();
                        // Sums every worker's hashrate, each narrowed to float before adding. For
                        // example, workers at 100.5 and 200.25 give a total of 300.75.
                        double totalHashrate = 0;
                        if(response.getPerformance()!=null && response.getPerformance().getWorkers()!=null) {

                            Map<String, Worker> workersList=response.getPerformance().getWorkers();
                            List<WorkerDb> workersList_ = new ArrayList<WorkerDb>(workersList.size());


                            for (Map.Entry<String, Worker> entry : workersList.entrySet()) {
                                String uuid1 = entry.getKey();
                                double hashes=entry.getValue().getHashrate();
                                totalHashrate+=(float) hashes;
                                // TextUtils.isEmpty is also true for null, so a null or empty
                                // worker key becomes "Unnamed"; several such workers all end up
                                // with the same name.
                                if (TextUtils.isEmpty(uuid1))
                                    uuid1="Unnamed";

                                // Each worker keeps only its name and hashrate as a float; the two
                                // long fields are filled with the no-data marker.
                                workersList_.add(new WorkerDb(uuid1, (float) hashes, StatsDb.Companion.getNoDataLong(),StatsDb.Companion.getNoDataLong()));

                            }
                            // With no performance or worker data the RealmList stays empty and the
                            // total hashrate stays 0.
                            workersDbList.addAll(workersList_);
                        }

                        // Pending shares are truncated to a long, and the pending balance is
                        // narrowed to a float and passed in the slot after the no-data long. The
                        // two int slots take the no-data float cast to int.
                        long shares_i=(long) response.getPendingShares();
                        float roundShares_i=(float)(response.getPendingBalance());
                        StatsDb db;
                        db = new StatsDb(System.currentTimeMillis(),val$wallet.getUniqueId(),(float)(totalHashrate),StatsDb.Companion.getNoDataFloat(), (int)(StatsDb.Companion.getNoDataFloat()),
                                (int)(StatsDb.Companion.getNoDataFloat()),shares_i,StatsDb.Companion.getNoDataLong(),roundShares_i,StatsDb.Companion.getNoDataFloat(),workersDbList);


                        // On success the listener gets the stats before the task callback
                        // completes. On the failure paths below, onComplete is called first.
                        val$statsListener.onStats(db);
                        val$callback.onComplete();
                        return;
                    }

                    catch (Exception e2) {
                        e2.printStackTrace();
                        val$callback.onComplete();
                        // The same empty StatsDb is delivered on every failure path of this
                        // callback.
                        val$statsListener.onStats(new StatsDb(val$wallet));
                        return;
                    }
                }
                // Reached only for an invalid wallet; the response body is ignored.
                val$callback.onComplete();
                val$statsListener.onStats(new StatsDb(val$wallet));
            }

            /* Called when the request fails; retried once before empty stats are delivered. */
            @Override
            public void onError(Exception e) {
                // Prints the error whatever happens next; which of the two outcomes follows
                // depends only on the shared counter.
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                // The counter is created once per requestBalance call and shared by every callback
                // for that task, so it counts across attempts. The first failure brings it to 1
                // and passes the error to the task callback. The second brings it to 2 and
                // delivers the empty stats instead.
                if (val$attempts.incrementAndGet()< 2) {
                    val$callback.onError(e);
                    return;
                }
                // From the second failure on, the task is marked complete rather than failed, so
                // the listener always ends up with some StatsDb.
                val$callback.onComplete();
                val$statsListener.onStats(new StatsDb(val$wallet));
            }
        
        }

    }

    /* Fetches the latest payments of the wallet. */
    @Override
    public void fetchTransactions(final WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        // Same batch pattern as fetchBalance, but the request asks for a payments page and the
        // callback needs the date format and address to build each TransactionDb.
        RequestBatch requestBatch=new RequestBatch(wallet);

        String requestKey;
        String minerUrl=getMinerUrl(wallet);
        // Requests only the first page, page 0, of up to 20 payments; this full string is also the
        // key under which the parsed array is stored.
        requestKey = Intrinsics.stringPlus(minerUrl,"/payments?page=0&pageSize=20");
        // A new formatter is made for each call and used only by this call's callback, so separate
        // fetches never share its parsing state. Timestamps are read as UTC regardless of the
        // device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The wallet address is read once and stamped on every TransactionDb built from this
        // response.
        String address = wallet.getAddr();

        RequestBatch.Request<PerformancePoolPaymentResponse[]> minerStats;
        minerStats=new RequestBatch.Request<>(requestKey,null,null,null,14,null);

        Log.d("Jumpy", Intrinsics.stringPlus("add object ", PerformancePoolPaymentResponse[].class));
        // The body is parsed as a JSON array, so the stored result is a
        // PerformancePoolPaymentResponse[] and not a wrapper object.
        minerStats.setResponseClass(PerformancePoolPaymentResponse[].class);
        requestBatch.getRequests().add(minerStats);
        minerStats.prepare();



        // The callback gets everything it needs to map payments, since the batch passes only the
        // parsed result map to onSuccess.
        requestBatch.execute(new PaymentsCallback(transactionsListener, requestKey, format, address,wallet));
    }


    /* Turns the payments response into transactions for the listener. */
    public static final class PaymentsCallback implements RequestBatch.RequestCallback {
         final TransactionsListener val$listener;
        final  String val$requestKey;
        final  SimpleDateFormat val$format;
        final  String val$address;
        final  WalletDb val$wallet;
        PaymentsCallback(TransactionsListener listener, String requestKey, SimpleDateFormat format, String address, WalletDb wallet) {
            this.val$listener = listener;
            this.val$requestKey = requestKey;
            this.val$format = format;
            this.val$address = address;
            this.val$wallet = wallet;
        }

        /* Called when the request fails. */
        @Override
        public void onError(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Unlike the network info path, the listener receives the actual exception through
            // onError.
            ThreadUtil.Companion.runOnMainThread(new TransactionsFailureNotifier(this.val$listener, exception));
        }

        /* Called with the parsed results of the request. */
        @Override
        public void onSuccess(Map<String, Object> resultObjects) {
            PerformancePoolPaymentResponse[] responses;
            List list;
            Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
            // A missing or mistyped result leads to the empty list below, so the listener then
            // gets a TransactionsDb with no entries.
            Object o = resultObjects.get(val$requestKey);
            PerformancePoolPaymentResponse[] parsed = o instanceof PerformancePoolPaymentResponse[] ? (PerformancePoolPaymentResponse[]) o : null;
            if(parsed!=null)
                responses=(PerformancePoolPaymentResponse[])parsed;
            else responses=null;

            RealmList<TransactionDb> transactions = new RealmList<>();

            if(responses!=null) {
                list = new ArrayList(responses.length);

                // Each payment becomes a TransactionDb of address, amount, creation time in epoch
                // milliseconds and confirmation data, kept in response order. A created value of
                // the form year-month-dayThh:mm:ss is read in UTC.
                for (PerformancePoolPaymentResponse item : responses) {
                    double doubleSoFar = item.getAmount();
                    Date dateSoFar;
                    try {
                        // parse(String) reads from the start and ignores trailing text, so a
                        // suffix after the seconds, such as a fraction or zone, is dropped. The
                        // time is read in UTC.
                        dateSoFar = val$format.parse(item.getCreated());
                    } catch (ParseException e) {
                        // A ParseException on any single entry aborts the whole list, and the
                        // error is posted to the listener instead.
                        ThreadUtil.Companion.runOnMainThread(new TransactionsFailureNotifier(val$listener, e));
                        // The early return means no TransactionsNotifier is posted for this
                        // response, so the listener gets only the error.
                        return;
                    }
                    TransactionDb transaction = new TransactionDb(val$address,doubleSoFar, dateSoFar.getTime(),item.getTransactionConfirmationData());
                    list.add(transaction);
                }
            } else list = CollectionsKt.emptyList();

            // The list is copied into a RealmList because TransactionsDb takes that type.
            transactions.addAll(list);

            // Delivery happens via runOnMainThread, like the error paths, so the listener is
            // called the same way on success and failure.
            ThreadUtil.Companion.runOnMainThread(new TransactionsNotifier( val$wallet, transactions, val$listener));
        }

        /* Rethrows a checked exception without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the throwable is rethrown unchanged while the
            // caller's signature needs no checked-exception declaration.
            throw (T) thrown;
        }


        /* Delivers the parsed transactions to the listener. */
        static final class TransactionsNotifier extends Lambda implements Function0 {
             final WalletDb val$wallet;
             final RealmList<TransactionDb> val$transactions;
             final TransactionsListener val$listener;
            TransactionsNotifier(WalletDb wallet, RealmList<TransactionDb> transactions, TransactionsListener listener) {
                super(0);
                this.val$wallet = wallet;
                this.val$transactions = transactions;
                this.val$listener = listener;
            }

            /**
             * Wraps the wallet and its transaction list into one TransactionsDb and hands it to
             * the listener in a single call.
             */
            public final void deliver() {

                TransactionsDb transactionsDb;
                transactionsDb = new TransactionsDb(val$wallet,val$transactions);
                val$listener.onTransactions(transactionsDb);

            }

            @Override
            public Object invoke() {
                deliver();
                return Unit.INSTANCE;
            }
        }
    

}

    /* Passes the error of a failed payments request to the listener. */
    static final class TransactionsFailureNotifier extends Lambda implements Function0 {
         /**
          * Used by both the request failure and a date parse failure, so the listener cannot tell
          * from the path alone which one happened.
          */
         final TransactionsListener val$listener;
        final   Exception val$exception;
        TransactionsFailureNotifier(TransactionsListener listener, Exception exception) {
            super(0);
            this.val$listener = listener;
            this.val$exception = exception;
        }

        /**
         * Called through invoke when runOnMainThread runs this function; it only forwards the
         * stored exception to the listener's onError.
         */
        public final void deliver() {

            TransactionsListener listener=this.val$listener;
            listener.onError(this.val$exception);
        }

        /**
         * Satisfies Function0 for runOnMainThread by running deliver and returning Unit.
         */
        @Override
        public Object invoke() {
            deliver();
            return Unit.INSTANCE;
        }
    }


}

/*
 * Talks to a mining pool's HTTP API for one wallet and returns network stats, account stats with
 * workers, and paid-out earnings to the app's listeners. Each fetch method builds an ApiClient,
 * adds one or more BooleanResultTask steps that call NetworkHelper.get, parses the JSON with Gson
 * and reports through a NetworkInfoListener, StatsListener or TransactionsListener. Requests are
 * authenticated with an access key that AuthRepository stores under the wallet's unique id, and
 * the wallet address is sent as the puid. Hashrate and share figures carry a unit letter that
 * suffixMultiplier turns into a factor, and coin amounts are divided by getCoinUnit. The account
 * and worker tasks share two ObjectRef holders that StatsAggregator reads once the client
 * completes, and it then hands them to WriteStatsAction on the main thread.
 */
package pool.btccom;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.state.AuthCallback;
import app.state.AuthRepository;
import app.util.ThreadUtil;

import auth.ui.AuthDialogFragment;

import callbacks.ResultCallback;
import callbacks.CompletionCallback;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.Data;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.Earn;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.PoolBtcEarnHistoryResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.PoolBtcNetworkStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.PoolBtcStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.PoolBtcWorkersData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.PoolBtcWorkersResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom.WorkerData;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import io.realm.RealmList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import client.ApiClient;
import client.ApiClientBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * WalletCoin implementation for the pool; the constructor only sets the coin unit, and the
 * repository field resolves lazily on first use.
 */
public final class PoolBtcComProvider
        extends WalletCoin {
    /**
     * Number of smallest units in one coin, 100,000,000, used as the divisor for the unpaid
     * balance and for paid amounts.
     */
    private final int unitScale;

    public PoolBtcComProvider() {
        // With this value a raw amount of 150000000 reads as 1.5 coins.
        this.unitScale = 1_0000_0000;
    }

    // Maps a unit prefix (K, M, G, T, P, E) to its multiplier; anything else counts as 1.
    private final long suffixMultiplier(String unit) {
        // A Java string switch: each case value is the hashCode of a one-letter string, which is
        // that letter's char code, and the equals check rules out other strings with the same
        // hash. A null unit throws NullPointerException here.
        switch (unit.hashCode()) {
            case 69: {
                if (!unit.equals("E")) break;
                return 1_000_000_000_000_000_000L;
            }
            case 71: {
                if (!unit.equals("G")) break;
                return 1_000_000_000L;
            }
            case 75: {
                if (!unit.equals("K")) break;
                return 1000L;
            }
            case 84: {
                if (!unit.equals("T")) break;
                return 1_000_000_000_000L;
            }
            case 77: {
                if (!unit.equals("M")) break;
                return 1_000_000L;
            }
            case 80: {
                if (!unit.equals("P")) break;
                return 1_000_000_000_000_000L;
            }
        }
        // Any unit without a case lands here, including an empty string, a lowercase letter or a
        // longer word, so the raw value is used unscaled.
        return 1L;
    }

    /**
     * Reading the Lazy value resolves the AuthRepository through PoolDependencyProvider on the
     * first call and returns the same instance after that.
     */
    private final AuthRepository getRepository() {
        return (AuthRepository) this.repositoryLazy.getValue();
    }

    /**
     * Every request URL in this class starts with this root.
     */
    private final String getBaseUrl() {
        return "https://pool.api.btc.com/v1";
    }

    /**
     * Opens the access-key dialog for this wallet. The host activity must implement AuthCallback,
     * and otherwise an exception is thrown.
     */
    @Override
    public void prepareWallet(WalletDb walletDb, AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(context, "context");
        // The instanceof test is the only precondition checked; any other activity type reaches
        // the throw below.
        if (context instanceof AuthCallback) {
            AuthDialogFragment.Factory companion = AuthDialogFragment.factory;
            String typeName = walletDb.getTypeName();
            String poolName = this.getPool().getName();
            String coinId = this.getCoinId();
            String keyLabel = context.getString(R.string.accesskey_label);
            Intrinsics.checkNotNullExpressionValue(keyLabel, "context.getString(R.string.accesskey_label)");
            String description = context.getString(R.string.btccom_auth_description);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.btccom_auth_description)");
            // The wallet's unique id given to the dialog is the same key that requestBalance and
            // fetchTransactions later pass to getAuth.
            AuthDialogFragment authDialogFragment = companion.newInstance(typeName, poolName, coinId, keyLabel, description, walletDb.getUniqueId());
            authDialogFragment.show(context.getSupportFragmentManager(), "dialog");
            return;
        }
        // sneakyThrow throws the plain Exception without a throws clause, so the caller gets a
        // checked exception it never declared.
        throw sneakyThrow(new Exception("Activity " + context + " is not implementing AuthProvider.AuthListener"));
    }

    /**
     * The id the user types under this label is stored as the wallet's addr, which later goes into
     * the puid query parameter.
     */
    @Override
    public WalletCoin.IdLine getAddressLine(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String puidLabel = context.getString(R.string.puid_label);
        Intrinsics.checkNotNullExpressionValue(puidLabel, "context.getString(R.string.puid_label)");
        String keysLocation = context.getString(R.string.btccom_keys_location);
        Intrinsics.checkNotNullExpressionValue(keysLocation, "context.getString(R.string.btccom_keys_location)");
        return new WalletCoin.IdLine(puidLabel, keysLocation);
    }

    @Override
    public Pool getPool() {
        return new Pool("Btc.com Pool", "https://pool.btc.com");
    }

    /**
     * Besides naming the provider, this id is written into every NetworkInfoDb that fetchBalance
     * produces.
     */
    @Override
    public String getCoinId() {
        return "PoolBtcComProvider";
    }

    /**
     * Ten entries: Grin-29 and Grin-31 are separate types that share the symbol GRIN.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Bitcoin", false, "BTC"), new WalletTypeDb("Bitcoin Cash", false, "BCH"), new WalletTypeDb("Ethereum", false, "ETH"), new WalletTypeDb("Ethereum Classic", false, "ETC"), new WalletTypeDb("United Bitcoin", false, "UBTC"), new WalletTypeDb("Decred", false, "DCR"), new WalletTypeDb("Beam", false, "BEAM"), new WalletTypeDb("Litecoin", false, "LTC"), new WalletTypeDb("Grin-29", false, "GRIN"), new WalletTypeDb("Grin-31", false, "GRIN")});
    }

    /**
     * The wallet is not used; every wallet gets the pool's site as its address.
     */
    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        return "https://pool.btc.com";
    }

    /**
     * Fetches the pool's status endpoint once and always ends by passing a NetworkInfoDb to
     * networkInfoListener. The NetworkInfoDb holds real figures on success and default figures
     * after a parse failure or a final error.
     */
    @Override
    public void fetchBalance(WalletDb walletDb, NetworkInfoListener networkInfoListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(networkInfoListener, "networkInfolistener");
        ApiClientBuilder apiClientBuilder = new ApiClientBuilder();
        ApiClient apiClient = apiClientBuilder.setLogging(true).build();
        // The status URL needs no key or puid, so it is the same for every wallet.
        final String statusUrl = Intrinsics.stringPlus(this.getBaseUrl(), "/pool/status/");
        // Created outside the task, so the count carries over every time the client runs
        // executeWithCallback for this task.
        final AtomicInteger attempts = new AtomicInteger(0);
        apiClient.addTask(new BooleanResultTask(){

            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                NetworkHelper.get(statusUrl, new NetworkInterface.ResponseCallback(){

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        exception.printStackTrace();
                        String message = exception.getMessage();
                        // Stays null when the exception has no message, and null is not TRUE, so
                        // such errors go on to the attempt count.
                        Boolean serverError = message != null ? Boolean.valueOf(StringsKt.contains(message, "ServerError 500", false)) : null;
                        // Give up on a server error or after the second failure.
                        if (Intrinsics.areEqual(serverError, Boolean.TRUE) || attempts.incrementAndGet() >= 2) {
                            listener.onComplete();
                            // After giving up, the listener still gets a record: the provider id
                            // with default pool hashrate, network hashrate and difficulty.
                            networkInfoListener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), PoolBtcComProvider.this.getCoinId(), "", StatsDb.defaultValue(), StatsDb.defaultValue(), StatsDb.defaultValue()));
                            return;
                        }
                        // Only the first failure that is not a server error reaches here; what the
                        // client does with it is left to ApiClient.
                        listener.onError(exception);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Intrinsics.checkNotNullParameter(body, "s");
                        try {
                            // Any exception from here on, such as null data, a null unit or a
                            // non-numeric network hashrate, falls to the catch below and reports
                            // default values.
                            PoolBtcNetworkStats poolBtcNetworkStats = new Gson().fromJson(body, PoolBtcNetworkStats.class);
                            double hashrate = poolBtcNetworkStats.getData().getPool_hashrate();
                            // The pool hashrate is scaled by its unit letter; for example 12.5
                            // with unit "P" gives 12.5 × 10^15 = 1.25 × 10^16.
                            long poolUnit = PoolBtcComProvider.access$unitFactor(PoolBtcComProvider.this, poolBtcNetworkStats.getData().getPool_hashrate_unit());
                            double poolHashrate = hashrate * (double)poolUnit;
                            // Unlike the pool hashrate, the network hashrate comes as a string and
                            // is parsed here before scaling.
                            hashrate = Double.parseDouble(poolBtcNetworkStats.getData().getNetwork_hashrate());
                            long networkUnit = PoolBtcComProvider.access$unitFactor(PoolBtcComProvider.this, poolBtcNetworkStats.getData().getNetwork_hashrate_unit());
                            double networkHashRate = hashrate * (double)networkUnit;
                            // A difficulty that cannot be parsed does not fail the whole record;
                            // parseDifficulty returns the no-data value instead.
                            double difficulty = PoolBtcComProvider.this.parseDifficulty(poolBtcNetworkStats.getData().getEstimated_next_difficulty());
                            // On success the listener is told before the task completes, so the
                            // record is delivered even if the client does nothing more.
                            networkInfoListener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), PoolBtcComProvider.this.getCoinId(), "", poolHashrate, networkHashRate, difficulty));
                            listener.onComplete();
                            return;
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            networkInfoListener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), PoolBtcComProvider.this.getCoinId(), "", StatsDb.defaultValue(), StatsDb.defaultValue(), StatsDb.defaultValue()));
                            listener.onComplete();
                            return;
                        }
                    }
                });
            }
        });
        // Nothing runs until start is called, so the task and its callback must be set up before
        // this line.
        apiClient.start();
    }

    /**
     * Fetches account info and then the worker list, keeping each parsed response in an ObjectRef.
     * StatsAggregator builds one StatsDb from them when the client completes.
     */
    @Override
    public void requestBalance(WalletDb walletDb, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        ApiClientBuilder apiClientBuilder = new ApiClientBuilder();
        ApiClient apiClient = apiClientBuilder.build();
        // A null Auth puts the text "null" into the access_key parameter of both URLs below,
        // because string concatenation prints it that way.
        Auth auth = this.getRepository().getAuth(walletDb.getUniqueId());
        String baseUrl = this.getBaseUrl();
        String addr = walletDb.getAddr();
        String token = auth == null ? null : auth.getToken();
        // The access key and the wallet's addr, the puid, are passed as query parameters.
        final String statsUrl = baseUrl + "/account/info?access_key=" + token + "&puid=" + addr;
        baseUrl = this.getBaseUrl();
        addr = walletDb.getAddr();
        token = auth != null ? auth.getToken() : null;
        // page_size=500 asks for up to 500 workers in one response.
        final String workersUrl = baseUrl + "/worker?access_key=" + token + "&puid=" + addr + "&page_size=500";
        // Written by the account task and read by the worker task and by StatsAggregator; it stays
        // null if the request failed or the JSON did not parse.
        final ObjectRef<PoolBtcStatsResponse> poolBtcStatsResponseObjectRef = new ObjectRef<>();
        final AtomicInteger attempts = new AtomicInteger(0);
        apiClient.addTask(new BooleanResultTask(){

            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                NetworkHelper.get(statsUrl, new NetworkInterface.ResponseCallback(){

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        exception.printStackTrace();
                        String message = exception.getMessage();
                        Boolean serverError = message != null ? Boolean.valueOf(StringsKt.contains(message, "ServerError 500", false)) : null;
                        if (Intrinsics.areEqual(serverError, Boolean.TRUE) || attempts.incrementAndGet() >= 2) {
                            // Giving up completes the task without setting the stats ref, so the
                            // worker step and WriteStatsAction both see null.
                            listener.onComplete();
                            return;
                        }
                        listener.onError(exception);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Intrinsics.checkNotNullParameter(body, "s");
                        try {
                            // A parse failure leaves the ref null, and the catch still completes
                            // the task so the client can move on.
                            poolBtcStatsResponseObjectRef.element = new Gson().fromJson(body, PoolBtcStatsResponse.class);
                            listener.onComplete();
                            return;
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            listener.onComplete();
                            return;
                        }
                    }
                });
            }
        });
        final ObjectRef<PoolBtcWorkersResponse> poolBtcWorkersResponseObjectRef = new ObjectRef<>();
        // This counter is separate from the account task's, so each request has its own limit of
        // two failures.
        final AtomicInteger workersAttempts = new AtomicInteger(0);
        apiClient.addTask(new BooleanResultTask(){

            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                // Workers are only fetched once the account stats are known.
                if (poolBtcStatsResponseObjectRef.element == null) {
                    listener.onComplete();
                    return;
                }
                // The worker list is requested only when the stats ref is already set when this
                // task runs.
                NetworkHelper.get(workersUrl, new NetworkInterface.ResponseCallback(){

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        exception.printStackTrace();
                        // Unlike the other error handlers, this one does not check for a server
                        // error, so every failure counts toward the limit of two.
                        if (workersAttempts.incrementAndGet() >= 2) {
                            listener.onComplete();
                            return;
                        }
                        listener.onError(exception);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Intrinsics.checkNotNullParameter(body, "s");
                        // The stats ref is checked again when the response arrives, and the worker
                        // response is dropped if it is null.
                        if (poolBtcStatsResponseObjectRef.element == null) {
                            listener.onComplete();
                            return;
                        }
                        try {
                            poolBtcWorkersResponseObjectRef.element = new Gson().fromJson(body, PoolBtcWorkersResponse.class);
                            listener.onComplete();
                            return;
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            listener.onComplete();
                            return;
                        }
                    }
                });
            }
        });
        // The aggregator receives the same two ObjectRef holders the tasks write to, so it sees
        // whatever they hold when the client completes.
        apiClient.setCallback(new StatsAggregator(poolBtcStatsResponseObjectRef, poolBtcWorkersResponseObjectRef, walletDb, statsListener, this));
        apiClient.start();
    }

    @Override
    public boolean supportsTransactions() {
        return true;
    }

    /**
     * Downloads the earn history and keeps only paid entries, turning each into a TransactionDb.
     * The result goes to transactionsListener on the main thread, and after a final error or a
     * parse failure the listener gets onError.
     */
    @Override
    public void fetchTransactions(WalletDb walletDb, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        ApiClientBuilder apiClientBuilder = new ApiClientBuilder();
        ApiClient apiClient = apiClientBuilder.setLogging(true).build();
        final String addr = walletDb.getAddr();
        Auth auth = this.getRepository().getAuth(walletDb.getUniqueId());
        String baseUrl = this.getBaseUrl();
        String token = auth == null ? null : auth.getToken();
        // The same key-and-puid query as requestBalance, so a missing Auth again sends "null" as
        // the key.
        final String url = baseUrl + "/account/earn-history?access_key=" + token + "&puid=" + addr;
        // Used only to build the display text of each transaction from its computed timestamp.
        final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();
        // Both formats use the default locale. The day is parsed in the default time zone and the
        // time in UTC, so it is a plain offset. The mapper adds the parsed day and the parsed time
        // to form one timestamp.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final AtomicInteger attempts = new AtomicInteger(0);
        apiClient.addTask(new BooleanResultTask(){

            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                NetworkHelper.get(url, new NetworkInterface.ResponseCallback(){

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        exception.printStackTrace();
                        String message = exception.getMessage();
                        Boolean serverError = message != null ? Boolean.valueOf(StringsKt.contains(message, "ServerError 500", false)) : null;
                        // The same give-up rule as the other tasks, except that here
                        // transactionsListener also gets the exception.
                        if (Intrinsics.areEqual(serverError, Boolean.TRUE) || attempts.incrementAndGet() >= 2) {
                            listener.onComplete();
                            transactionsListener.onError(exception);
                            return;
                        }
                        listener.onError(exception);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Intrinsics.checkNotNullParameter(body, "s");
                        try {
                            PoolBtcEarnHistoryResponse poolBtcEarnHistoryResponse = new Gson().fromJson(body, PoolBtcEarnHistoryResponse.class);
                            RealmList realmList = new RealmList<>();
                            // The whole pipeline runs eagerly in toList. If any single paid entry
                            // fails to map, the exception escapes to the catch and no transactions
                            // are delivered.
                            realmList.addAll(SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(poolBtcEarnHistoryResponse.getData().getList()), PaidFilter.INSTANCE), new TransactionMapper(dateFormat, timeFormat, addr, PoolBtcComProvider.this, dateTimeFormat))));
                            // The list is handed on from the main thread, and that action also
                            // completes the task, so completion waits for onTransactions.
                            ThreadUtil.Companion.runOnMainThread(new SaveTransactionsAction(walletDb, realmList, transactionsListener, listener));
                            return;
                        }
                        catch (Exception exception) {
                            // Reached for malformed JSON, a null data or list, or any entry that
                            // fails in TransactionMapper.
                            exception.printStackTrace();
                            transactionsListener.onError(exception);
                            listener.onComplete();
                            return;
                        }
                    }
                });
            }
        });
        apiClient.start();
    }

    /**
     * Divisor that turns raw pool amounts into coins, as in unpaid / 100,000,000.
     */
    public final int getCoinUnit() {
        return this.unitScale;
    }

    /**
     * Turns the estimated next difficulty string into a double. Non-numeric text gives StatsDb's
     * no-data double instead of an exception.
     */
    public final double parseDifficulty(String estimatedNextDifficulty) {
        Intrinsics.checkNotNullParameter(estimatedNextDifficulty, "estimated_next_difficulty");
        try {
            return Double.parseDouble(estimatedNextDifficulty);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return StatsDb.Companion.getNoDataDouble();
        }
    }

    /**
     * Static bridge so the nested classes can reach the private suffixMultiplier; it only
     * delegates.
     */
    public static final long access$unitFactor(PoolBtcComProvider provider, String unit) {
        return provider.suffixMultiplier(unit);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Initialized with the field declaration, so it exists before any method runs. SYNCHRONIZED
     * mode resolves the repository once, even when several threads ask at the same time.
     */
    private final Lazy<AuthRepository> repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PoolDependencyProvider(this, null, null));

    /**
     * Completion callback for requestBalance's client. It holds the shared response refs and the
     * wallet, and defers the StatsDb work to the main thread.
     */
    public static final class StatsAggregator
    implements CompletionCallback {
        StatsAggregator(ObjectRef<PoolBtcStatsResponse> objectRef, ObjectRef<PoolBtcWorkersResponse> objectRef2, WalletDb walletDb, StatsListener statsListener, PoolBtcComProvider poolBtcComProvider) {
            this.statsRef = objectRef;
            this.workersRef = objectRef2;
            this.wallet = walletDb;
            this.listener = statsListener;
            this.provider = poolBtcComProvider;
        }

        /**
         * Public entry point that WriteStatsAction uses to turn both responses into a StatsDb.
         */
        public static final StatsDb toStatsDb(WalletDb walletDb, PoolBtcComProvider poolBtcComProvider, PoolBtcStatsResponse poolBtcStatsResponse, PoolBtcWorkersResponse poolBtcWorkersResponse) {
            return buildStats(walletDb, poolBtcComProvider, poolBtcStatsResponse, poolBtcWorkersResponse);
        }

        /**
         * Builds one StatsDb from the two responses. Only ACTIVE workers are kept, and each is
         * mapped to a WorkerDb while the 5-minute and 1-day share totals are summed.
         */
        private static final StatsDb buildStats(WalletDb walletDb, PoolBtcComProvider poolBtcComProvider, PoolBtcStatsResponse poolBtcStatsResponse, PoolBtcWorkersResponse poolBtcWorkersResponse) {
            FloatRef shares5m = new FloatRef();
            FloatRef shares1d = new FloatRef();
            RealmList workerDbList = new RealmList<>();
            // A null data object or a null worker list both end up as an empty worker list rather
            // than an error.
            PoolBtcWorkersData workersData = poolBtcWorkersResponse.getData();
            Float unpaid = null;
            List<WorkerData> workers;
            if (workersData == null) {
                workers = null;
            } else {
                workers = workersData.getData();
            }
            Sequence activeWorkers;
            Sequence workerSequence;
            if (workers != null && (workerSequence = CollectionsKt.asSequence(workers)) != null) {
                activeWorkers = SequencesKt.filter(workerSequence, ActiveWorkerFilter.INSTANCE);
            } else {
                activeWorkers = null;
            }
            List workerDbs;
            Sequence workerDbSequence;
            // The sequence is lazy, so WorkerMapper only runs, and only fills the two FloatRef
            // totals, when toList is called just below.
            if (activeWorkers != null && (workerDbSequence = SequencesKt.map(activeWorkers, new WorkerMapper(poolBtcComProvider, shares5m, shares1d))) != null) {
                workerDbs = SequencesKt.toList(workerDbSequence);
            } else {
                workerDbs = null;
            }
            // An empty list is added when there were no workers, so the StatsDb always gets a
            // non-null list.
            workerDbList.addAll(workerDbs == null ? CollectionsKt.emptyList() : workerDbs);
            long now = System.currentTimeMillis();
            String uniqueId = walletDb.getUniqueId();
            // Read only after toList has run, so the totals include every active worker. For
            // example, 1.5 with unit "T" plus 500 with unit "G" gives 2 × 10^12.
            float total5m = shares5m.element;
            float total1d = shares1d.element;
            int noDataInt = StatsDb.Companion.getNoDataInt();
            int noDataInt2 = StatsDb.Companion.getNoDataInt();
            long noDataLong = StatsDb.Companion.getNoDataLong();
            long noDataLong2 = StatsDb.Companion.getNoDataLong();
            // A missing data object or unpaid value gives an unpaid balance of 0, while
            // non-numeric text throws NumberFormatException up to WriteStatsAction.
            Data data = poolBtcStatsResponse.getData();
            if (data != null) {
                String unpaidText = data.getUnpaid();
                if (unpaidText != null) {
                    unpaid = Float.parseFloat(unpaidText);
                }
            }
            // Raw unpaid amount in smallest units divided by the coin unit; for example
            // "250000000" becomes 2.5.
            float unpaidBalance = unpaid == null ? 0.0f : unpaid.floatValue() / poolBtcComProvider.getCoinUnit();
            float noDataFloat = StatsDb.Companion.getNoDataFloat();
            return new StatsDb(now, uniqueId, total5m, total1d, noDataInt, noDataInt2, noDataLong, noDataLong2, unpaidBalance, noDataFloat, workerDbList);
        }

        /**
         * Runs once the client finishes, and posts the work so that the listener and the Realm
         * wallet are used on the main thread.
         */
        @Override
        public void onComplete() {
            ThreadUtil.Companion.runOnMainThread(new WriteStatsAction(statsRef, workersRef, wallet, listener, provider));
        }

        @Override
        public void onError(Exception exception) {
        }

        private final ObjectRef<PoolBtcStatsResponse> statsRef;
        private final ObjectRef<PoolBtcWorkersResponse> workersRef;
        private final WalletDb wallet;
        private final StatsListener listener;
        private final PoolBtcComProvider provider;
    }

    /**
     * Main-thread action that sends exactly one StatsDb to the listener: the built stats, or a
     * placeholder when data is missing or building fails.
     */
    static final class WriteStatsAction
    extends Lambda
    implements Function0 {
        WriteStatsAction(ObjectRef<PoolBtcStatsResponse> objectRef, ObjectRef<PoolBtcWorkersResponse> objectRef2, WalletDb walletDb, StatsListener statsListener, PoolBtcComProvider poolBtcComProvider) {
            super(0);
            this.statsRef = objectRef;
            this.workersRef = objectRef2;
            this.wallet = walletDb;
            this.listener = statsListener;
            this.provider = poolBtcComProvider;
        }

        public final void writeStats() {
            StatsListener statsListener;
            StatsDb statsDb;
            // Both responses must be present and the Realm wallet must still be valid, since
            // buildStats reads its unique id.
            if (this.statsRef.element != null && this.workersRef.element != null && this.wallet.isValid()) {
                try {
                    StatsListener statsListener2 = this.listener;
                    WalletDb walletDb = this.wallet;
                    PoolBtcComProvider poolBtcComProvider = this.provider;
                    Intrinsics.checkNotNull(this.statsRef.element);
                    PoolBtcStatsResponse statsResponse = this.statsRef.element;
                    Intrinsics.checkNotNull(this.workersRef.element);
                    statsListener2.onStats(StatsAggregator.toStatsDb(walletDb, poolBtcComProvider, statsResponse, this.workersRef.element));
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    // The failure is reported to the provider's analytics service before the
                    // placeholder is sent.
                    Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, exception, 1, null);
                    statsListener = this.listener;
                    statsDb = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());
                }
            } else {
                statsListener = this.listener;
                // The placeholder marks the hashrate as invalid and uses default values elsewhere,
                // with an empty worker list, so the listener can tell that no stats arrived.
                statsDb = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());
            }
            statsListener.onStats(statsDb);
        }

        @Override
        public Object invoke() {
            this.writeStats();
            return Unit.INSTANCE;
        }

        private final ObjectRef<PoolBtcStatsResponse> statsRef;

        private final ObjectRef<PoolBtcWorkersResponse> workersRef;
        private final WalletDb wallet;
        private final StatsListener listener;
        private final PoolBtcComProvider provider;
    }

    /**
     * Main-thread step that wraps the mapped list with its wallet, passes it on and then completes
     * the task.
     */
    static final class SaveTransactionsAction
    extends Lambda
    implements Function0 {
        SaveTransactionsAction(WalletDb walletDb, RealmList<TransactionDb> realmList, TransactionsListener transactionsListener, ResultCallback<Boolean> resultCallback) {
            super(0);
            this.wallet = walletDb;
            this.transactions = realmList;
            this.transactionsListener = transactionsListener;
            this.listener = resultCallback;
        }

        /**
         * The listener is called before the task completes, so the client only finishes after the
         * transactions have been handed over.
         */
        public final void saveTransactions() {
            TransactionsDb transactionsDb = new TransactionsDb(this.wallet, this.transactions);
            this.transactionsListener.onTransactions(transactionsDb);
            this.listener.onComplete();
        }

        @Override
        public Object invoke() {
            this.saveTransactions();
            return Unit.INSTANCE;
        }

        private final WalletDb wallet;
        private final RealmList<TransactionDb> transactions;
        private final TransactionsListener transactionsListener;
        private final ResultCallback<Boolean> listener;
    }

    /**
     * Turns one paid earning into a TransactionDb. The time is built from the earning's date and
     * time, and the amount is scaled to coins.
     */
    static final class TransactionMapper
    extends Lambda<TransactionDb>
    implements Function1<Earn, TransactionDb> {
        TransactionMapper(SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, String addr, PoolBtcComProvider poolBtcComProvider, DateFormat dateFormat) {
            super(1);
            this.format = simpleDateFormat;
            this.timeFormat = simpleDateFormat2;
            this.addr = addr;
            this.provider = poolBtcComProvider;
            this.dateTimeFormat = dateFormat;
        }

        @Override
        public final TransactionDb invoke(Earn earn) {
            try {
                Intrinsics.checkNotNullParameter(earn, "it");
                // The payment day plus the time part of "payment_time".
                long timestamp = this.format.parse(String.valueOf(earn.getDate())).getTime()
                        + this.timeFormat.parse((String) StringsKt.split(earn.getPayment_time(), new String[]{" "}, false, 0).get(1)).getTime();
                // The id is random, so the same earning gets a new id each time the history is
                // fetched.
                long id = new Random().nextLong();
                String address = this.addr;
                // The paid amount is a string in smallest units; "25000000" becomes 0.25.
                double amount = Double.parseDouble(earn.getPaid_amount()) / (double)this.provider.getCoinUnit();
                return new TransactionDb(id, address, "", amount, timestamp, this.dateTimeFormat.format(new Date(timestamp)).toString(), earn.getPayment_tx(), 0);
            } catch (Throwable thrown) {
                // Checked parse exceptions are rethrown unchanged, which stops the mapping
                // sequence in fetchTransactions.
                throw sneakyThrow(thrown);
            }
        }

        private final SimpleDateFormat format;
        private final SimpleDateFormat timeFormat;
        private final String addr;
        private final PoolBtcComProvider provider;
        private final DateFormat dateTimeFormat;
    }

    // Keeps only earnings that were actually paid out.
    static final class PaidFilter
    extends Lambda
    implements Function1 {
        public static final PaidFilter INSTANCE = new PaidFilter();

        PaidFilter() {
            super(1);
        }

        /**
         * Keeps an earning unless its amount is exactly the string "0" or its transaction id is
         * exactly empty.
         */
        public final boolean isPaid(Earn earn) {
            Intrinsics.checkNotNullParameter(earn, "it");
            // Plain string equality: "0.00" counts as paid, and a null payment_tx passes because
            // null does not equal "".
            return !Intrinsics.areEqual(earn.getPaid_amount(), "0") && !Intrinsics.areEqual(earn.getPayment_tx(), "");
        }

        @Override
        public Object invoke(Object object) {
            return this.isPaid((Earn)object);
        }
    }

    /**
     * Keeps only workers whose status is ACTIVE, so buildStats leaves out inactive ones from both
     * the worker list and the totals.
     */
    static final class ActiveWorkerFilter
    extends Lambda
    implements Function1 {
        public static final ActiveWorkerFilter INSTANCE = new ActiveWorkerFilter();

        ActiveWorkerFilter() {
            super(1);
        }

        public final boolean isActive(WorkerData workerData) {
            Intrinsics.checkNotNullParameter(workerData, "it");
            // The comparison is case-sensitive and exact; a null status is treated as inactive.
            return Intrinsics.areEqual(workerData.getStatus(), "ACTIVE");
        }

        @Override
        public Object invoke(Object object) {
            return this.isActive((WorkerData)object);
        }
    }

    // Converts a worker and adds its shares to the running totals.
    static final class WorkerMapper
    extends Lambda<WorkerDb>
    implements Function1<WorkerData, WorkerDb> {
        WorkerMapper(PoolBtcComProvider provider, FloatRef shares5m, FloatRef shares1d) {
            super(1);
            this.provider = provider;
            this.shares5m = shares5m;
            this.shares1d = shares1d;
        }

        /**
         * Each call adds this worker's scaled shares to the shared FloatRef totals, so it must run
         * exactly once per worker for the totals to be right.
         */
        @Override
        public final WorkerDb invoke(WorkerData workerData) {
            Intrinsics.checkNotNullParameter(workerData, "it");
            // The share count times its unit factor; for example "3.2" with unit "G" gives 3.2 ×
            // 10^9.
            float workerShares5m = Float.parseFloat(workerData.getShares_5m()) * PoolBtcComProvider.access$unitFactor(provider, workerData.getShares_unit());
            shares5m.element += workerShares5m;
            // The 1-day figure uses its own unit field, which can differ from the 5-minute unit.
            shares1d.element += Float.parseFloat(workerData.getShares_1d()) * PoolBtcComProvider.access$unitFactor(provider, workerData.getShares_1d_unit());
            // The WorkerDb stores only the scaled 5-minute shares; the 1-day figure goes into the
            // total alone, and the long field is set to no-data.
            return new WorkerDb(workerData.getWorker_name(), workerShares5m, StatsDb.Companion.getNoDataLong(), workerData.getLast_share_time());
        }

        private final PoolBtcComProvider provider;
        private final FloatRef shares5m;
        private final FloatRef shares1d;
    }

    // Resolves the AuthRepository from the dependency container on first use.
    public static final class PoolDependencyProvider
    extends Lambda
    implements Function0 {
        /**
         * The provider passes itself as the owner, with a null qualifier and a null factory.
         */
        public PoolDependencyProvider(org.koin.core.component.KoinComponent owner, org.koin.core.qualifier.Qualifier qualifier, Function0 factory) {
            super(0);
            this.owner = owner;
            this.qualifier = qualifier;
            this.factory = factory;
        }

        @Override
        public final Object invoke() {
            org.koin.core.Koin container = this.owner.getKoin();
            org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
            Function0 factory = this.factory;
            // Looks up AuthRepository in Koin's root scope using the stored qualifier and factory.
            // Lazy calls this only once, on the first getRepository.
            return container.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), qualifier, factory);
        }

        private final org.koin.core.component.KoinComponent owner;
        private final org.koin.core.qualifier.Qualifier qualifier;
        private final Function0 factory;
    }

}

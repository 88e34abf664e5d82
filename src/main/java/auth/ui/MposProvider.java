/*
 * Implements an MPOS-style pool backend for a wallet coin. Every request URL is built by
 * buildRequestUrl from an API action, the wallet's stored auth token and the wallet address. The
 * AuthRepository holding that token is resolved lazily from the Koin root scope through
 * AuthStoreLazy. Pool status goes through an ApiClient task (NetworkInfoTask). Dashboard, worker,
 * balance and transaction data go through a RequestBatch whose results are looked up by request
 * URL, turned into StatsDb or TransactionsDb entities, and delivered to listeners on the main
 * thread by small Function0 task classes.
 */
package auth.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.network.RequestBatch;
import app.state.AuthCallback;
import app.state.AuthRepository;
import app.util.ThreadUtil;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ResultCallback;

import client.ApiClient;
import client.ApiClientBuilder;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.Balance;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.BalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.Data;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.GetUserBalance;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.MposTransactions;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.MposTransactionsData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.NetworkInfoData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.NetworkInfoResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.StatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.TransactionsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.WorkerData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos.WorkerResponse;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

import tasks.BooleanResultTask;

/**
 * Subclasses supply getBaseUrl and choose at construction whether the separate user-balance
 * request is made.
 */
public abstract class MposProvider extends WalletCoin
{
    /**
     * Fixed for the provider's lifetime; it decides whether requestBalance adds the getuserbalance
     * request and which failure check ParseStatsTask applies.
     */
    private final boolean balanceEnabled;

    static {
        // The Companion instance created here is discarded, and the class holds no state.
        new Companion(null);
    }

    /**
     * The lazy auth store uses SYNCHRONIZED mode, so the first getAuthStore call from any thread
     * resolves the repository once and later calls reuse it; it is built with a null qualifier and
     * null parameters.
     */
    public MposProvider(boolean balanceEnabled)
    {
        this.balanceEnabled = balanceEnabled;
        this.authStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AuthStoreLazy(this, null, null));
    }


    /**
     * Holds the Lazy, not the repository; the Koin lookup runs on the first getValue call.
     */
    private final Lazy authStore;

    /**
     * The first call triggers AuthStoreLazy.invoke; every later call returns the same cached
     * repository.
     */
    private final AuthRepository getAuthStore() {
        return (AuthRepository)this.authStore.getValue();
    }

    /**
     * Opens the auth dialog for this wallet, which only works from an activity that implements
     * AuthCallback.
     */
    @Override
    public void prepareWallet(WalletDb wallet, AppCompatActivity context)
    {
        try {
            Intrinsics.checkNotNullParameter(wallet, "wallet");
            Intrinsics.checkNotNullParameter(context, "context");
            // Any activity type other than an AuthCallback leads to the Exception thrown in the
            // else branch, and no dialog is shown.
            if (context instanceof AuthCallback) {
                AuthDialogFragment.Factory factory = AuthDialogFragment.factory;
                String typeName = wallet.getTypeName();
                String poolName = getPool().getName();
                String coinId = getCoinId();
                String label = context.getString(R.string.api_key_label);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.api_key_label)");
                String description = context.getString(R.string.mining_p_h_auth_description);
                Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.mining_p_h_auth_description)");
                // The dialog receives the wallet type name, the pool name, the coin id, the two
                // localized strings and the wallet's unique id, and is shown with the fragment tag
                // "dialog".
                factory.newInstance(typeName, poolName, coinId, label, description, wallet.getUniqueId()).show(context.getSupportFragmentManager(), "dialog");
            } else {
                throw new Exception("Activity " + context + " is not implementing AuthProvider.AuthListener");
            }
        } catch (Throwable throwable) {
            // The exception is rethrown unchanged, not wrapped, so callers see the original
            // Exception type even though the method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Supplies the label and description for the address input line, both read from string
     * resources.
     */
    @Override
    public WalletCoin.IdLine getAddressLine(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        String label = context.getString(R.string.user_id);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.user_id)");
        String description = context.getString(R.string.mpos_idline_description);
        Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.string.mpos_idline_description)");
        return new WalletCoin.IdLine(label, description);
    }

    /**
     * Despite its name, this issues the getpoolstatus action and reports the result to
     * networkInfoListener through NetworkInfoTask, not through a balance path.
     */
    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfoListener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(networkInfoListener, "networkInfolistener");

        ApiClient client = new ApiClientBuilder().setLogging(true).build();

        Log.d("MPOS", Intrinsics.stringPlus("loadNetworkInfo ", wallet.name()));

        // One counter per call, shared with every NetworkInfoCallback the task creates, so
        // NetworkInfoCallback.onError counts all errors of this fetch together.
        AtomicInteger attempts = new AtomicInteger(0);
        // For example, a base URL B and address a give
        // B/index.php?page=api&action=getpoolstatus&api_key=<token>&id=a.
        String url = buildRequestUrl("getpoolstatus", wallet, wallet.getAddr());
        client.addTask(new NetworkInfoTask(url, wallet, this, networkInfoListener, attempts));
        // The task is added before start() so the client has work when it begins.
        client.start();
    }

    /**
     * Builds a batch of two requests, or three when balance is enabled, and hands their combined
     * result to StatsResultListener.
     */
    @Override
    public void requestBalance(final WalletDb wallet, StatsListener statsListener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        String addr = wallet.getAddr();
      // The three URLs also act as keys: StatsResultListener receives them and looks up each
      // parsed response in the batch result map by its URL.
      final   String statsUrl = buildRequestUrl("getdashboarddata", wallet, addr);
      final   String workersUrl = buildRequestUrl("getuserworkers", wallet, addr);
      final   String balanceUrl = buildRequestUrl("getuserbalance", wallet, addr);

        RequestBatch requestBatch = new RequestBatch(wallet.getUniqueId());

        // The override checks the whole body against two literal messages. "Access denied" calls
        // clearAuth and returns null. The busy message returns null. Any other body is parsed by
        // Gson into StatsResponse.
        RequestBatch.Request r = new RequestBatch.Request<StatsResponse>(statsUrl,
                null, null, null, 14, null) {
            @Override
            public StatsResponse parseResponse(String str ) {
                Intrinsics.checkNotNullParameter(str, "json");
                StatsResponse localObject = null;
                // The match is exact equality, so a body such as "Access denied" followed by a
                // newline is not matched and goes to Gson.
                if (Intrinsics.areEqual(str, "Access denied")) {
                    clearAuth(wallet);
                } else if (Intrinsics.areEqual(str, "Server too busy. Please try again later.")) {
                    localObject = null;
                } else {
                    localObject = new Gson().fromJson(str, StatsResponse.class);
                }
                return (StatsResponse)localObject;
            }


        };
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", StatsResponse.class));
        // The response class is set, then the request is added to the batch, then prepare() is
        // called; the worker and balance requests below follow the same order.
        r.setResponseClass(StatsResponse.class);
        requestBatch.getRequests().add(r);
        r.prepare();


        // Same body handling as the stats request, but the body is parsed into WorkerResponse.
        RequestBatch.Request r1 = new RequestBatch.Request<WorkerResponse>(workersUrl,
                null, null, null, 14, null) {
            @Override
            public WorkerResponse parseResponse(String str ) {
                Intrinsics.checkNotNullParameter(str, "json");
                WorkerResponse localObject = null;
                if (Intrinsics.areEqual(str, "Access denied")) {
                    clearAuth(wallet);
                } else if (Intrinsics.areEqual(str, "Server too busy. Please try again later.")) {
                    localObject = null;
                } else {
                    localObject = new Gson().fromJson(str, WorkerResponse.class);
                }
                return (WorkerResponse)localObject;
            }


        };
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", WorkerResponse.class));
        r1.setResponseClass(WorkerResponse.class);
        requestBatch.getRequests().add(r1);
        r1.prepare();



        // When disabled, the result map has no balance entry, so balanceResponse is null later and
        // buildStats reads the balance from the dashboard data instead.
        if (isBalanceEnabled())
        {


            // Same body handling as the other two requests, but the body is parsed into
            // BalanceResponse.
            RequestBatch.Request r2 = new RequestBatch.Request<BalanceResponse>(balanceUrl,
                    null, null, null, 14, null) {
                @Override
                public BalanceResponse parseResponse(String str ) {
                    Intrinsics.checkNotNullParameter(str, "json");
                    BalanceResponse localObject = null;
                    if (Intrinsics.areEqual(str, "Access denied")) {
                        clearAuth(wallet);
                    } else if (Intrinsics.areEqual(str, "Server too busy. Please try again later.")) {
                        localObject = null;
                    } else {
                        localObject = new Gson().fromJson(str, BalanceResponse.class);
                    }
                    return (BalanceResponse)localObject;
                }


            };
            Log.d("Jumpy", Intrinsics.stringPlus("add object ", BalanceResponse.class));
            r2.setResponseClass(BalanceResponse.class);
            requestBatch.getRequests().add(r2);
            r2.prepare();
        }

        // balanceUrl is passed even when no balance request was added; its lookup then finds
        // nothing and the instanceof check yields null.
        requestBatch.execute(new StatsResultListener(statsListener, wallet, statsUrl, workersUrl,  balanceUrl, this));



    }

    /**
     * Fetches the user's transactions with a single getusertransactions request and maps them to
     * TransactionDb entries.
     */
    @Override
    public void fetchTransactions(final WalletDb wallet, TransactionsListener transactionsListener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");

    // For an invalid wallet no request is made; the listener receives an error on the main thread
    // and the method returns.
    if (!wallet.isValid()) {
        final TransactionsListener listener = transactionsListener;
        ThreadUtil.Companion.runOnMainThread(new NotValidWalletTask(listener));
        return;
    }

    RequestBatch requestBatch = new RequestBatch(wallet);
    String addr = wallet.getAddr();
    // One format instance with the default locale is passed to TransactionsResultListener and
    // reused to parse the timestamp of each transaction in the response.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String transactions = buildRequestUrl("getusertransactions", wallet, addr);

        // parseResponse is not overridden here, so unlike the stats requests no body check clears
        // the auth.
        RequestBatch.Request r1 = new RequestBatch.Request<TransactionsResponse>(transactions,
                null, null, null, 14, null) ;
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", TransactionsResponse.class));
        r1.setResponseClass(TransactionsResponse.class);
        requestBatch.getRequests().add(r1);
        r1.prepare();
        // The transaction URL is passed as the key for the result map, and addr is copied into
        // every TransactionDb built.
        requestBatch.execute(new TransactionsResultListener(transactionsListener, transactions, simpleDateFormat, this, addr, wallet));
}

    /**
     * Always true, because fetchTransactions is implemented here.
     */
    @Override
    public boolean supportsTransactions()
    {
        return true;
    }

    /**
     * An empty key is used when no auth is stored for the wallet or the stored token is null; the
     * request is still built and sent.
     */
    public String buildRequestUrl(String path, WalletDb wallet, String address)
    {
        Intrinsics.checkNotNullParameter(path, "action");
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(address, "address");

        // Auth is looked up by the wallet's unique id, the same id clearAuth and prepareWallet
        // use.
        Auth auth = this.getAuthStore().getAuth(wallet.getUniqueId());
        String key;
        if (auth != null) {

            String token = auth.getToken();
            key = token != null? token: "";
        }
        else  key = "";

        StringBuilder sb =  new StringBuilder();
        // Example: getBaseUrl returns B, path getuserworkers, token k and address a give
        // B/index.php?page=api&action=getuserworkers&api_key=k&id=a. The values are appended as
        // given.
        return sb.append(getBaseUrl(wallet.getTypeName())).append("/index.php?page=api&action=").append(path).append("&api_key=").append(key).append("&id=").append(address).toString();

    }


    /**
     * Called from the stats parsers when a body is exactly "Access denied". It keeps the stored
     * record and saves a copy with the same fields and false as the last argument. It does nothing
     * when no auth is stored.
     */
    public final void clearAuth(WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Auth auth = this.getAuthStore().getAuth(wallet.getUniqueId());
        if(auth!=null) {
            Auth resultAuth = auth.copy(auth.getUpdateTime(), auth.getAuthId(), auth.getWalletId(), auth.getEmail(), auth.getToken(), false);
            this.getAuthStore().saveAuth(resultAuth);
            Log.d("MPOSProvider", "Remove auth for " + wallet.getTypeName() + " " + wallet.getProviderId());
        }
    }

    /**
     * The returned value is joined directly to a path that starts with "/index.php", and it is
     * chosen by the wallet's type name.
     */
    public abstract String getBaseUrl(String type);


    public final boolean isBalanceEnabled(){
        return this.balanceEnabled;
    }

    /**
     * Only an ext label exactly equal to "sol/s" gives 1; any other label, including null, gives
     * 1000. A reported hashrate of 1.5 becomes 1500 in that case.
     */
    public int getHashrateMultiplier(WalletDb wallet){
        Intrinsics.checkNotNullParameter(wallet, "wallet");

        return Intrinsics.areEqual(wallet.getExtLabel(),"sol/s") ? 1: 1000;

    }

    /**
     * Combines the three optional responses into one StatsDb. Null stats, or stats without
     * dashboard data, give the empty StatsDb(wallet) whatever the other two responses hold.
     */
    public StatsDb buildStats(StatsResponse stats, WorkerResponse worker, BalanceResponse balance, WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        if ((stats == null ? null : stats.getGetdashboarddata()) == null)
            return new StatsDb(wallet );
        Data data = stats.getGetdashboarddata().getData();

        int multiplie = getHashrateMultiplier(wallet);

        // Example: a personal hashrate of 2.0 with multiplier 1000 gives 2000f.
        float hashrate = ((float)data.getPersonal().getHashrate())*multiplie;
        RealmList<WorkerDb> workerDbs = new RealmList<>();

        List<WorkerData> wd = (worker != null && worker.getGetuserworkers() != null) ? worker.getGetuserworkers().getData() : null;

        // Only workers with a hashrate above zero are kept, so idle workers are dropped. Each kept
        // worker gets its username, its hashrate times the same multiplier, and no-data
        // placeholders for the last two values.
        List<WorkerDb> workerDbss = (wd == null) ? null: wd.stream().filter(e -> ((WorkerData)e).getHashrate() > 0)
                .map(e -> new WorkerDb(((WorkerData)e).getUsername(),
                        ((float)((WorkerData)e).getHashrate())*multiplie,
                        StatsDb.Companion.getNoDataLong(),  (long)StatsDb.Companion.getNoDataFloat())).collect(Collectors.toList());

        // A missing worker response becomes an empty list, so the StatsDb always receives a
        // non-null worker list.
        workerDbs.addAll(  ((workerDbss==null) ? CollectionsKt.emptyList() :  workerDbss)    );

        // With no balance response, the confirmed value comes from the dashboard's balance, or 0
        // if that is absent. With a balance response, only its getuserbalance data is used, and
        // any missing part gives 0 with no fallback to the dashboard. Example: a response whose
        // data lacks confirmed gives 0f even if the dashboard has a value.
        float balanceConfirmed = (balance == null) ?
                ( ((data.getBalance()!=null) ? ((float)((Balance)data.getBalance()).getConfirmed()): 0f) ):
                ((balance.getGetuserbalance()!=null && ((GetUserBalance)balance.getGetuserbalance()).getData()!=null && ((GetUserBalance)balance.getGetuserbalance()).getData().getConfirmed()!=null) ?
                ((float)((GetUserBalance)balance.getGetuserbalance()).getData().getConfirmed().doubleValue()) : 0f);

        // Follows the same source choice and zero fallbacks as the confirmed balance.
        float balanceUnconfirmed =  (balance == null) ?
                (( (data.getBalance()!=null) ? (float)((Balance)data.getBalance()).getUnconfirmed(): 0f)
                ) :

                (((balance.getGetuserbalance()!=null && ((GetUserBalance)balance.getGetuserbalance()).getData()!=null && ((GetUserBalance)balance.getGetuserbalance()).getData().getUnconfirmed()!=null) ? (float)(((GetUserBalance)balance.getGetuserbalance()).getData().getUnconfirmed()).doubleValue() :0f)
                );


        // The timestamp is the current time. The valid share count is used when shares are
        // present, else the no-data long. The remaining numeric slots get no-data placeholders
        // cast to the needed types.
        return  new StatsDb(System.currentTimeMillis(),
                wallet.getUniqueId(),
                hashrate,
                StatsDb.Companion.getNoDataFloat(),
                (int)StatsDb.Companion.getNoDataFloat(),
                (int)StatsDb.Companion.getNoDataFloat(),
                ((data.getPersonal().getShares()!=null) ? (long)(data.getPersonal().getShares().getValid()) : StatsDb.Companion.getNoDataLong()),
                (long)StatsDb.Companion.getNoDataFloat(),
                balanceConfirmed,
                balanceUnconfirmed


                , workerDbs);


    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An empty holder whose marker-taking constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The Function0 that the lazy auth store calls once. It asks the owner's Koin root scope for
     * an AuthRepository with the stored qualifier and parameters, both null as built by the
     * MposProvider constructor.
     */
    public  static final class AuthStoreLazy extends Lambda implements Function0
    {
        final KoinComponent owner;
        final Qualifier qualifier;
        final Function0 parameters ;
        public AuthStoreLazy(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
            super(0);

            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;


        }
        @Override
        public final Object invoke()
        {


            Koin koin = this.owner.getKoin();
            Qualifier qualifierLocal = this.qualifier;
            Function0 parametersLocal =  this.parameters;
            return  koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), qualifierLocal, parametersLocal);
        }


    }


    /**
     * An ApiClient task that issues one GET for the pool status URL and passes the client's result
     * callback to NetworkInfoCallback. That callback then ends the task with onComplete or
     * onError.
     */
    public static final class NetworkInfoTask extends BooleanResultTask
    {
        NetworkInfoTask(String str, WalletDb wallet, MposProvider mposProvider, NetworkInfoListener networkInfoListener, AtomicInteger attempts) {
            this.url = str;
            this.wallet = wallet;
            this.provider = mposProvider;
            this.listener = networkInfoListener;
            this.attempts = attempts;

        }

        final String url;
        final WalletDb wallet;
        final MposProvider provider;
        final NetworkInfoListener listener;
        final AtomicInteger attempts;


        @Override
        public void executeWithCallback(ResultCallback<Boolean> resultCallback) {
            Intrinsics.checkNotNullParameter(resultCallback, "listener");
            NetworkHelper.get(url, new NetworkInfoCallback(wallet, provider, listener, resultCallback, attempts));
        }

        /**
         * Turns the pool status response into a NetworkInfoDb for the listener and signals the
         * ApiClient through resultCallback.
         */
        public static final class NetworkInfoCallback implements NetworkInterface.ResponseCallback
        {
            final WalletDb wallet;
            final MposProvider provider;
            final NetworkInfoListener listener;
            final ResultCallback<Boolean> resultCallback;
            final AtomicInteger attempts;
            NetworkInfoCallback(WalletDb wallet, MposProvider provider, NetworkInfoListener listener, ResultCallback<Boolean> resultCallback, AtomicInteger attempts) {
                this.wallet = wallet;
                this.provider = provider;
                this.listener = listener;
                this.resultCallback = resultCallback;
                this.attempts = attempts;
            }


            @Override
            public void onError(Exception exception) {
                // The exception is printed and never passed to the NetworkInfoListener; only
                // resultCallback sees it.
                Intrinsics.checkNotNullParameter(exception, "e");
                exception.printStackTrace();
                int NETWORK_ATTEMPTS = 2;

                // The counter is shared by every callback of this task. The first error makes it
                // 1, below the limit of 2, so the exception goes to onError(exception). The second
                // and later errors reach 2 or more and call onComplete(), the same call a response
                // ends with.
                if (this.attempts.incrementAndGet() >= NETWORK_ATTEMPTS) {
                    resultCallback.onComplete();
                }
                else resultCallback.onError(exception);
            }


            /**
             * Handles a received body. Both the normal path and the outer catch call
             * resultCallback.onComplete().
             */
            @Override
            public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "s");

                try {
                    NetworkInfoData data;
                    double ht, nh, nd;


                    // An empty body or an invalid wallet reports an error to the listener, but
                    // onComplete() is still called below.
                    if(!wallet.isValid() || TextUtils.isEmpty(str) )listener.onError(new Exception("Invalid wallet"));
                    else {
                        // A body without getpoolstatus makes this throw, and the outer catch then
                        // reports a NetworkInfoDb built only from the provider id and type name.
                        data =
                                ((NetworkInfoResponse) new Gson().fromJson(str, NetworkInfoResponse.class)).getGetpoolstatus().getData();
                        // The defaults stay in place for any field that fails to parse. The fields
                        // are parsed in order, so if the hashrate fails, the net hashrate and
                        // difficulty also stay no-data; if the net hashrate fails, the hashrate
                        // keeps its parsed value.
                        ht = StatsDb.Companion.getNoDataDouble();
                        nh = StatsDb.Companion.getNoDataDouble();
                        nd = StatsDb.Companion.getNoDataDouble();
                        // Same rule as getHashrateMultiplier, but here it scales only the pool
                        // hashrate, not the network hashrate or difficulty.
                        int multy = Intrinsics.areEqual(this.wallet.getExtLabel(), "sol/s") ? 1 : 1000;
                        try {
                            // Each value goes through toString before parsing, so numbers and
                            // numeric strings are both accepted. A hashrate of "12.5" with
                            // multiplier 1000 gives 12500.0.
                            ht = (double) Double.parseDouble(data.getHashrate().toString()) * multy;
                            nh = (double) Double.parseDouble(data.getNethashrate().toString());
                            nd = (double) Double.parseDouble(data.getNetworkdiff().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The parse failure is reported to analytics, and a NetworkInfoDb is
                            // still built from whatever values were set.
                            Analytics.DefaultImpls.reportException$default(provider.getService(), null, e, 1, null);
                        }

                        NetworkInfoDb info = new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), ht, nh, nd);
                        listener.onNetworkInfo(info);
                    }

                    resultCallback.onComplete();
                }
                catch (Exception e)
                {
                    // The outer catch also catches exceptions thrown by the listener call or by
                    // onComplete in the try block, so those calls can run a second time here.
                    e.printStackTrace();
                    resultCallback.onComplete();
                    NetworkInfoDb info = new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName());
                    listener.onNetworkInfo(info);



                }
            }



        }


    }



    /**
     * Receives the batch outcome for requestBalance and moves delivery to the main thread. It
     * holds the three request URLs used as result-map keys.
     */
    public static final class StatsResultListener implements RequestBatch.RequestCallback
    {
        final StatsListener statsListener;
        final  WalletDb wallet;
        final String statsKey;
        final String workerKey;
        final String balanceKey;
        final MposProvider provider;


        StatsResultListener(StatsListener statsListener, WalletDb wallet, String statsKey, String workerKey, String balance, MposProvider provider) {
            this.statsListener = statsListener;
            this.wallet = wallet;
            this.statsKey = statsKey;
            this.workerKey = workerKey;
            this.balanceKey = balance;
            this.provider = provider;
        }


        /**
         * Any batch error ends in an empty StatsDb(wallet) delivered on the main thread; the
         * exception itself is not passed on.
         */
        @Override
        public void onError(Exception e) {
            Intrinsics.checkNotNullParameter(e, "exception");
            ReportEmptyStats reportEmptyStats = new ReportEmptyStats(this.statsListener, this.wallet);
            ThreadUtil.Companion.runOnMainThread(reportEmptyStats);


        }

        @Override
        public void onSuccess( Map<String, Object> resultObjects) {
            Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");

            ParseStatsTask parseStatsTask = new ParseStatsTask(resultObjects, statsListener, wallet, statsKey, workerKey, balanceKey, provider);
            ThreadUtil.Companion.runOnMainThread(parseStatsTask);


        }


        /**
         * Runs on the main thread. It picks each response out of the result map and reports to
         * analytics when all expected responses are missing. It always ends with exactly one
         * onStats call unless an exception is thrown.
         */
        static final class ParseStatsTask extends Lambda implements Function0
        {
            final Map<String, Object> resultObjects;
            final StatsListener listener;
            final WalletDb wallet;
            final String statsKey;
            final String workerKey;
            final String balanceKey;
            final MposProvider provider;

            ParseStatsTask(Map<String, Object> resultObjects, StatsListener listener,WalletDb wallet, String statsKey, String workerKey, String balanceKey, MposProvider proviser)
            {
                super(0);
                this.resultObjects = resultObjects;
                this.listener = listener;
                this.wallet = wallet;
                this.statsKey = statsKey;
                this.workerKey = workerKey;
                this.balanceKey = balanceKey;
                this.provider = proviser;
            }



            public final void parseAndNotify()
            {
                // An empty result map and an invalid wallet both give the empty StatsDb(wallet)
                // with no analytics report.
                if (resultObjects.isEmpty())listener.onStats(new StatsDb(wallet));
                else if (!wallet.isValid())
                    this.listener.onStats(new StatsDb(wallet));
                else {


                    // A missing key or a value of another type, such as the null returned for
                    // "Access denied", becomes null through the instanceof check.
                    Object stats = resultObjects.get(this.statsKey);
                    StatsResponse statsResponse = (stats instanceof StatsResponse) ? (StatsResponse) stats : null;
                    Object worker = resultObjects.get(this.workerKey);
                    WorkerResponse workerResponse = (worker instanceof WorkerResponse) ? (WorkerResponse) worker : null;
                    Object balance = resultObjects.get(this.balanceKey);
                    BalanceResponse balanceResponse = (balance instanceof BalanceResponse) ? (BalanceResponse) balance : null;


                    // With balance enabled, a failure is reported only when all three responses
                    // are null. Otherwise it is reported when both stats and worker are null.
                    // Stats are built either way, and a null stats response gives the empty
                    // StatsDb.
                    if (provider.isBalanceEnabled())
                    {
                        if ((statsResponse == null) && (workerResponse == null) && (balanceResponse == null) )Analytics.DefaultImpls.reportException$default(this.provider.getService(), (String)null, new Exception(provider.getCoinId() + ".3N. Failed to load data."), 1, (Object)null);
                    }
                    else if ((statsResponse == null) && (workerResponse == null) )Analytics.DefaultImpls.reportException$default(this.provider.getService(), (String)null, new Exception( provider.getCoinId() + ".2N. Failed to load data."), 1, (Object)null);


                    StatsDb statsDb = provider.buildStats(statsResponse, workerResponse,balanceResponse, wallet);
                    listener.onStats(statsDb);
                }


            }


            /**
             * Function0 entry point used by runOnMainThread; the Unit return carries no value.
             */
            @Override
           public Object invoke()
           {
                this.parseAndNotify();
                return Unit.INSTANCE;}


            }


        /**
         * Delivers an empty StatsDb(wallet) on the main thread after a batch error.
         */
        static final  class ReportEmptyStats extends Lambda implements Function0
        {
            final StatsListener listener;
            final WalletDb wallet;
            ReportEmptyStats(StatsListener statsListener, WalletDb wallet)
            {
                super(0);
                this.listener = statsListener;
                this.wallet = wallet;

            }


            public final void notifyEmpty()
            {
                StatsDb statsDb = new StatsDb(wallet);
                this.listener.onStats(statsDb);
            }

           @Override
           public Object invoke()
            {

                this.notifyEmpty();
                return Unit.INSTANCE;
            }
        }

    }


    /**
     * Reports an invalid wallet to the transactions listener with a bare Exception that has no
     * message.
     */
    static final class NotValidWalletTask extends Lambda implements Function0
    {

        final TransactionsListener listener;
        NotValidWalletTask(TransactionsListener listener){
            super(0);

            this.listener = listener;
        }

        public final void notifyError()
        {
            listener.onError( new Exception());
        }

        @Override
        public Object invoke() {
            notifyError();
            return Unit.INSTANCE;
        }





    }

    /**
     * Maps the transactions response into TransactionDb entries on the calling thread, then
     * delivers the result or the error on the main thread.
     */
    public static final class TransactionsResultListener implements RequestBatch.RequestCallback
    {
        final TransactionsListener listener;
        final String transactionsKey;
        final SimpleDateFormat format;
        final MposProvider provider;
        final String walletAddress;
        final WalletDb wallet;
        TransactionsResultListener(TransactionsListener listener, String transactionsKey, SimpleDateFormat format, MposProvider proviser, String walletAddress, WalletDb wallet)
        {
            this.listener = listener;
            this.transactionsKey = transactionsKey;
            this.format = format;
            this.provider = proviser;
            this.walletAddress = walletAddress;
            this.wallet = wallet;


        }


        @Override
        public void onError(Exception e)
        {
            Intrinsics.checkNotNullParameter(e, "exception");
            // The batch exception is forwarded unchanged, unlike the stats path, which replaces
            // errors with empty stats.
            ClsTransactionsErrorTask clsTransactionsErrorTask = new ClsTransactionsErrorTask(listener, e);
            ThreadUtil.Companion.runOnMainThread(clsTransactionsErrorTask);
        }

        @Override
        public void onSuccess(Map<String, Object> mapResultObjects) {
            Intrinsics.checkNotNullParameter(mapResultObjects, "resultObjects");



            Object tr = mapResultObjects.get(this.transactionsKey);
            TransactionsResponse transactionsResponse = (tr instanceof TransactionsResponse) ? (TransactionsResponse)tr : null;
            // A missing response, a value of another type, or an absent getusertransactions all
            // give null data and lead to an empty list below.
            MposTransactionsData getusertransactions = (transactionsResponse == null) ? null : (transactionsResponse.getGetusertransactions() == null) ? null : transactionsResponse.getGetusertransactions().getData();

            // Each transaction keeps the no-data timestamp when parsing fails. A timestamp that
            // does not match yyyy-MM-dd HH:mm:ss throws, is reported to analytics, and the
            // transaction is still kept, so one bad entry never drops the list.
            List<TransactionDb> transactions = (getusertransactions != null && getusertransactions.getTransactions()!=null) ?
                    getusertransactions.getTransactions().stream().map(e -> {
                                long timestamp = StatsDb.Companion.getNoDataLong();
                                try {
                                    Date date = this.format.parse(((MposTransactions)e).getTimestamp());
                                    Long time = date != null ? (Long)date.getTime() : null;
                                    long longValue = time != null ? (long)time.longValue() : StatsDb.Companion.getNoDataLong();
                                    timestamp = longValue;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    Analytics service = this.provider.getService();
                                    Analytics.DefaultImpls.reportException$default(service,  null, e2, 1, null);
                                }

                                // A null block hash is stored as "" so TransactionDb never
                                // receives null there.
                                String blockHash = ((MposTransactions)e).getBlockhash();

                                // The address comes from fetchTransactions, not from the
                                // transaction itself, so every entry carries the wallet's own
                                // address.
                                return new TransactionDb(this.walletAddress, ((MposTransactions)e).getType(), ((MposTransactions)e).getAmount(), timestamp, blockHash != null? blockHash : "");

                            }).collect(Collectors.toList()) : CollectionsKt.emptyList();


            ClsTransactionsSuccessTask successTask = new ClsTransactionsSuccessTask(transactions, this.listener, this.wallet);
            ThreadUtil.Companion.runOnMainThread(successTask);


        }

        /**
         * Forwards the batch exception to the listener on the main thread.
         */
        static final class ClsTransactionsErrorTask extends Lambda implements Function0
        {
            final TransactionsListener listener;
            final Exception exceptionse;

            ClsTransactionsErrorTask(TransactionsListener listener, Exception exceptionse){
                super(0);

                this.listener = listener;
                this.exceptionse = exceptionse;
            }

            public final void notifyError(){
                this.listener.onError(this.exceptionse);
            }


            @Override
            public Object invoke() {
                notifyError();
                return Unit.INSTANCE;

            }
        }

        /**
         * Wraps the mapped list in a RealmList inside a TransactionsDb for the wallet; an empty
         * list is still delivered as a success.
         */
        static final class ClsTransactionsSuccessTask extends Lambda implements Function0
        {
            final List<TransactionDb> transactions;
            final TransactionsListener listener;
            final WalletDb wallet;

            ClsTransactionsSuccessTask(List<TransactionDb> transactions, TransactionsListener listener, WalletDb wallet){
                super(0);
                this.transactions = transactions;
                this.listener = listener;
                this.wallet = wallet;



            }

            public final void notifySuccess()
            {
                // The list is copied into a new RealmList because TransactionsDb takes that type.
                RealmList<TransactionDb> transactions = new RealmList<TransactionDb>();
                transactions.addAll(this.transactions);
                TransactionsDb db = new TransactionsDb(wallet, transactions);
                listener.onTransactions(db);

            }

            @Override
            public Object invoke() {
                notifySuccess();
                return Unit.INSTANCE;
            }
        }


    }






}

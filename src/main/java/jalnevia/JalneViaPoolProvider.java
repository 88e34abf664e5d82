/*
 * Fetches network data, per-address stats and payouts for one mining pool over HTTP, and turns the
 * JSON into Realm-backed entities for the app's listeners. Each public fetch method builds a fresh
 * ApiClient and adds request tasks to it; the network and stats fetches also attach a completion
 * callback. Tasks and callbacks share Kotlin ObjectRef holders: a task's response listener parses
 * the body with Gson into its holder, and the completion callback later reads the holders to build
 * a NetworkInfoDb or StatsDb. Every request task carries an AtomicInteger that counts its errors,
 * so the first error goes to the task callback's onError and the second completes the task
 * instead. When a holder is still null or building fails, the callbacks send placeholder entities,
 * so the network and stats listeners still receive a result.
 */
package jalnevia;

import app.analytics.Analytics;

import android.util.Log;

import callbacks.CompletionCallback;
import callbacks.ResultCallback;

import client.ApiClient;
import client.ApiClientBuilder;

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
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia.JalneViaNetworkResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia.JalneViaPayoutsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia.JalneViaPoolResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia.SiaSummaryResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia.SiaWorkersResponse;

import io.realm.RealmList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;

import kotlin.collections.CollectionsKt;

import app.format.WalletCoin;

import tasks.BooleanResultTask;

import com.google.gson.Gson;

/**
 * Wallet coin provider for a single pool: the type name stored on the wallet picks the API host,
 * and the wallet address is appended for the per-address endpoints.
 */
public final class JalneViaPoolProvider extends WalletCoin {
  @Override public Pool getPool() {
    return new Pool("JalneVia", "https://jalnevia.com");
  }

  /**
   * The returned id also serves as the Android log tag when StatsCallback logs missing responses.
   */
  @Override public String getCoinId() {
    return "JalneViaPoolProvider";
  }

  @Override public List<WalletTypeDb> getWalletTypes() {
    // The first constructor argument of each entry must match a name that getApiBaseUrl compares,
    // or wallets of that type fall back to the default host.
    return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Siacoin", false, "SC"),
        new WalletTypeDb("Hyperspace", false, ""), new WalletTypeDb("SiaClassic", false, ""),
        new WalletTypeDb("SiaPrime", false, "")});
  }

  @Override public String getWalletAddress(WalletDb wallet) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    return Intrinsics.stringPlus("https://jalnevia.com/addresses/", wallet.getAddr());
  }

  @Override public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
    // A new client per call means these two requests, their holders and their failure counters are
    // separate from those of any other fetch.
    ApiClient client = new ApiClientBuilder().setLogging(true).build();
    String url = Intrinsics.stringPlus(getApiBaseUrl(wallet), "/network");
    // The holder starts with a null element, and NetworkInfoCallback treats a holder that is still
    // null as missing data.
    ObjectRef<JalneViaNetworkResponse> responseRef = new ObjectRef();
    // Each task gets its own counter, so an error in the network request does not count toward the
    // pool request's limit of two.
    AtomicInteger failureCount = new AtomicInteger(0);
    client.addTask(new JalneViaPoolProvider.NetworkTask(url, responseRef, failureCount));
    String poolUrl = Intrinsics.stringPlus(getApiBaseUrl(wallet), "/pool");
    ObjectRef<JalneViaPoolResponse> poolObjectRef = new ObjectRef();
    AtomicInteger poolfailureCount = new AtomicInteger(0);
    client.addTask(new JalneViaPoolProvider.PoolTask(poolUrl, poolObjectRef, poolfailureCount));
    // The callback is given the same holders the tasks fill, which is how both parsed responses
    // reach it.
    client.setCallback(
        new JalneViaPoolProvider.NetworkInfoCallback(wallet, poolObjectRef, responseRef,
            networkInfolistener, this));
    client.start();
  }

  @Override public void requestBalance(WalletDb wallet, StatsListener statsListener) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(statsListener, "statsListener");
    ApiClient client = new ApiClientBuilder().setLogging(true).build();
    // The summary task is added before the workers task because WorkersTask reads
    // summaryResponseRef and skips its request unless a summary is already stored there when it
    // runs.
    AtomicInteger summaryfailureCount = new AtomicInteger(0);
    ObjectRef<SiaSummaryResponse> summaryResponseRef = new ObjectRef();
    String summaryUrl = Intrinsics.stringPlus(getAddressUrl(wallet), "/summary");
    client.addTask(new JalneViaPoolProvider.SummaryTask(summaryUrl, summaryResponseRef,
        summaryfailureCount));
    AtomicInteger workersfailureCount = new AtomicInteger(0);
    ObjectRef<SiaWorkersResponse[]> workersResponseRef = new ObjectRef();
    // sumaryUrl holds the workers endpoint, not the summary one.
    String sumaryUrl = Intrinsics.stringPlus(getAddressUrl(wallet), "/workers");
    client.addTask(
        new JalneViaPoolProvider.WorkersTask(summaryResponseRef, sumaryUrl, workersResponseRef,
            workersfailureCount));
    // StatsCallback shares both holders and builds a single StatsDb from them.
    client.setCallback(
        new JalneViaPoolProvider.StatsCallback(summaryResponseRef, workersResponseRef, wallet,
            statsListener, this));
    client.start();
  }

  @Override public void fetchTransactions(WalletDb wallet, TransactionsListener listener) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(listener, "transactionsListener");
    ApiClient client = new ApiClientBuilder().setLogging(true).build();
    String url = Intrinsics.stringPlus(getAddressUrl(wallet), "/payouts");
    // getDateTimeInstance uses the default locale, so the date text stored with each payout
    // follows the device settings.
    DateFormat format = DateFormat.getDateTimeInstance();
    AtomicInteger failureCount = new AtomicInteger(0);
    // No completion callback is set here: PayoutsResponseListener reports straight to the
    // TransactionsListener, both on success and after the second error.
    client.addTask(
        new JalneViaPoolProvider.PayoutsTask(url, wallet, listener, this, format, failureCount));
    client.start();
  }

  // Each coin type is served from its own API host.
  public final String getApiBaseUrl(WalletDb wallet) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    // Default host, kept when the type name matches none of the cases below.
    String baseUrl = "https://jalnevia.com/api/v1";
    // A case is entered by the type name's hash and then confirmed with equals, so only an exact,
    // case-sensitive name selects a host, and an unmatched name keeps the default. A null type
    // name throws here.
    switch (wallet.getTypeName().hashCode()) {
      case -547904068:
        if (wallet.getTypeName().equals("Siacoin")) {
          baseUrl = "https://jalnevia.com/api/v1";
        }
        break;
      case -479546822:
        if (wallet.getTypeName().equals("Hyperspace")) {
          baseUrl = "https://hyperspace.jalnevia.com/api/v1";
        }
        break;
      case -162724505:
        if (wallet.getTypeName().equals("SiaClassic")) {
          baseUrl = "https://classic.jalnevia.com/api/v1";
        }
        break;
      case 177385620:
        if (wallet.getTypeName().equals("SiaPrime")) {
          baseUrl = "https://prime.jalnevia.com/api/v1";
        }
    }
    return baseUrl;
  }

  public final String getAddressUrl(WalletDb wallet) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    // Per-address endpoints sit under the coin's own host; callers append the summary, workers or
    // payouts path to this result.
    return getApiBaseUrl(wallet) + "/addresses/" + wallet.getAddr();
  }

  /**
   * Requests the network endpoint and stores the parsed body in the shared holder; the outcome is
   * signalled only through the task callback, never returned.
   */
  static final class NetworkTask extends BooleanResultTask {
    private final String url;

    private final ObjectRef<JalneViaNetworkResponse> responseRef;

    private final AtomicInteger failureCount;

    public NetworkTask(String url, ObjectRef<JalneViaNetworkResponse> responseRef,
        AtomicInteger failureCount) {
      this.url = url;
      this.responseRef = responseRef;
      this.failureCount = failureCount;
    }

    @Override public void executeWithCallback(ResultCallback<Boolean> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // The request is handed to NetworkHelper, and completion is signalled from
      // NetworkResponseListener, not from this method.
      NetworkHelper.get(this.url,
          new JalneViaPoolProvider.NetworkTask.NetworkResponseListener(this.responseRef, listener,
              this.failureCount));
    }

    public static final class NetworkResponseListener implements NetworkInterface.ResponseCallback {
      private final ObjectRef<JalneViaNetworkResponse> responseRef;

      private final ResultCallback<Boolean> listener;

      private final AtomicInteger failureCount;

      public NetworkResponseListener(ObjectRef<JalneViaNetworkResponse> responseRef,
          ResultCallback<Boolean> listener, AtomicInteger failureCount) {
        this.responseRef = responseRef;
        this.listener = listener;
        this.failureCount = failureCount;
      }

      // From the second failure on the task completes without a response.
      @Override public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // The first error makes incrementAndGet return 1 and is passed on through onError. The
        // counter is the one AtomicInteger the task was built with, so every listener the task
        // creates counts toward the same limit.
        if (this.failureCount.incrementAndGet() >= 2) {
          this.listener.onComplete();
        } else {
          this.listener.onError(e);
        }
      }

      /**
       * A body that fails to parse is logged and the task still completes, leaving the holder
       * unchanged so the callback sees missing data.
       */
      @Override public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
          Gson jp = new Gson();
          this.responseRef.element = jp.fromJson(s, JalneViaNetworkResponse.class);
          this.listener.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          this.listener.onComplete();
        }
      }
    }
  }

  /**
   * Same flow as NetworkTask for the pool endpoint; it fills the pool holder that
   * NetworkInfoCallback reads.
   */
  static final class PoolTask extends BooleanResultTask {
    private final String url;

    private final ObjectRef<JalneViaPoolResponse> responseRef;

    private final AtomicInteger failureCount;

    public PoolTask(String url, ObjectRef<JalneViaPoolResponse> responseRef,
        AtomicInteger failureCount) {
      this.url = url;
      this.responseRef = responseRef;
      this.failureCount = failureCount;
    }

    @Override public void executeWithCallback(ResultCallback<Boolean> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      NetworkHelper.get(this.url,
          new JalneViaPoolProvider.PoolTask.PoolResponseListener(this.responseRef, listener,
              this.failureCount));
    }

    public static final class PoolResponseListener implements NetworkInterface.ResponseCallback {
      private final ObjectRef<JalneViaPoolResponse> responseRef;

      private final ResultCallback<Boolean> listener;

      private final AtomicInteger failureCount;

      public PoolResponseListener(ObjectRef<JalneViaPoolResponse> responseRef,
          ResultCallback<Boolean> listener, AtomicInteger failureCount) {
        this.responseRef = responseRef;
        this.listener = listener;
        this.failureCount = failureCount;
      }

      @Override public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // Same two-step rule: the first failure goes to onError, and from the second on the task
        // completes with no pool data.
        if (this.failureCount.incrementAndGet() >= 2) {
          this.listener.onComplete();
        } else {
          this.listener.onError(e);
        }
      }

      /**
       * Parse failures still complete the task; the pool holder then stays null and
       * NetworkInfoCallback sends the empty network info.
       */
      @Override public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
          Gson jp = new Gson();
          this.responseRef.element = jp.fromJson(s, JalneViaPoolResponse.class);
          this.listener.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          this.listener.onComplete();
        }
      }
    }
  }

  /**
   * Completion callback for requestBalance; it turns the summary and workers holders into one
   * StatsDb for the listener.
   */
  static final class StatsCallback implements CompletionCallback {
    private final ObjectRef<SiaSummaryResponse> summaryRef;

    private final ObjectRef<SiaWorkersResponse[]> workersRef;

    private final WalletDb wallet;

    private final StatsListener listener;

    private final JalneViaPoolProvider provider;

    public StatsCallback(ObjectRef<SiaSummaryResponse> summaryRef,
        ObjectRef<SiaWorkersResponse[]> workersRef, WalletDb wallet, StatsListener listener,
        JalneViaPoolProvider provider) {
      this.summaryRef = summaryRef;
      this.workersRef = workersRef;
      this.wallet = wallet;
      this.listener = listener;
      this.provider = provider;
    }

    /**
     * Each worker row takes its name plus the hash rate and valid shares of its first interval,
     * with the no-data marker in the last field. The StatsDb takes the first summary interval's
     * hash rate, the last interval's hash rate and valid shares, the last share time, and the
     * balance parsed as a double then narrowed to float. An empty intervals list makes first or
     * last throw, which onComplete catches.
     */
    private final StatsDb buildStats(SiaSummaryResponse response, SiaWorkersResponse[] res) {
      RealmList workerList = new RealmList();
      boolean isEmpty;
      // An empty worker array gives an empty RealmList rather than an error.
      if (res.length == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      if (!isEmpty) {
        // Workers keep the order of the response array.
        Collection workers = new ArrayList(res.length);
        int count = res.length;

        for (int i = 0; i < count; ++i) {
          SiaWorkersResponse it = res[i];
          WorkerDb worker = new WorkerDb(it.getName(),
              CollectionsKt.first(it.getIntervals()).getHash_rate(),
              CollectionsKt.first(it.getIntervals()).getValid_shares(),
              StatsDb.Companion.getNoDataLong());
          workers.add(worker);
        }

        workerList.addAll(workers);
      }

      // For example, summary intervals with hash rates 10, 20 and 30 give 10 as the first rate and
      // 30 as the second, and a balance string of 1.5 becomes 1.5f.
      return new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(),
          CollectionsKt.first(response.getIntervals()).getHash_rate(),
          CollectionsKt.last(response.getIntervals()).getHash_rate(),
          StatsDb.Companion.getNoDataInt(), StatsDb.Companion.getNoDataInt(),
          CollectionsKt.last(response.getIntervals()).getValid_shares(), response.getLast_share_time(),
          (float) Double.parseDouble(response.getBalance()), StatsDb.Companion.getNoDataFloat(),
          workerList);
    }

    /**
     * Errors are only logged; the listener hears back only from onComplete.
     */
    @Override public void onError(Exception e) {
      if (e != null) {
        e.printStackTrace();
      }
    }

    @Override public void onComplete() {
      // All three conditions must hold. A missing summary, missing workers or an invalid wallet
      // each lead to the placeholder stats below.
      if (this.summaryRef.element != null && this.workersRef.element != null
          && this.wallet.isValid()) {
        try {
          StatsListener statsListener = this.listener;
          SiaSummaryResponse summary = this.summaryRef.element;
          Intrinsics.checkNotNull(summary);
          SiaWorkersResponse[] workers = this.workersRef.element;
          Intrinsics.checkNotNull(workers);
          StatsDb stats = this.buildStats(summary, workers);
          statsListener.onStats(stats);
        } catch (Exception e) {
          e.printStackTrace();
          this.listener.onStats(
              new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
        }
      } else {
        // Placeholder stats carry the invalid hash-rate marker, default values and an empty worker
        // list.
        this.listener.onStats(
            new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
        // Logs both holders under the provider's coin id, so the entry shows which response was
        // missing.
        Log.e(this.provider.getCoinId(),
            "statsResponse: " + this.summaryRef.element + " workerResponse: "
                + this.workersRef.element);
      }
    }
  }

  /**
   * Requests the address's worker list into its holder; it depends on the summary holder filled by
   * SummaryTask.
   */
  static final class WorkersTask extends BooleanResultTask {
    private final ObjectRef<SiaSummaryResponse> summaryRef;

    private final String url;

    private final ObjectRef<SiaWorkersResponse[]> workersRef;

    private final AtomicInteger failureCount;

    public WorkersTask(ObjectRef<SiaSummaryResponse> summaryRef, String url,
        ObjectRef<SiaWorkersResponse[]> workersRef, AtomicInteger failureCount) {
      this.summaryRef = summaryRef;
      this.url = url;
      this.workersRef = workersRef;
      this.failureCount = failureCount;
    }

    // Workers are only requested once the summary has arrived.
    @Override public void executeWithCallback(ResultCallback<Boolean> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // Completing without a request leaves workersRef null, so StatsCallback falls back to
      // placeholder stats.
      if (this.summaryRef.element == null) {
        listener.onComplete();
      } else {
        NetworkHelper.get(this.url,
            new JalneViaPoolProvider.WorkersTask.WorkersResponseListener(this.workersRef, listener,
                this.failureCount));
      }
    }

    public static final class WorkersResponseListener implements NetworkInterface.ResponseCallback {
      private final ObjectRef<SiaWorkersResponse[]> workersRef;

      private final ResultCallback<Boolean> listener;

      private final AtomicInteger failureCount;

      public WorkersResponseListener(ObjectRef<SiaWorkersResponse[]> workersRef,
          ResultCallback<Boolean> listener, AtomicInteger failureCount) {
        this.workersRef = workersRef;
        this.listener = listener;
        this.failureCount = failureCount;
      }

      @Override public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // Same two-step rule as the other tasks; after the second failure the workers holder stays
        // null.
        if (this.failureCount.incrementAndGet() >= 2) {
          this.listener.onComplete();
        } else {
          this.listener.onError(e);
        }
      }

      @Override public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
          Gson jp = new Gson();
          // The endpoint body is a JSON array, so it is parsed straight into an array of worker
          // responses.
          this.workersRef.element = jp.fromJson(s, SiaWorkersResponse[].class);
          this.listener.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          this.listener.onComplete();
        }
      }
    }
  }

  /**
   * Requests the address summary into the holder that both WorkersTask and StatsCallback read.
   */
  static final class SummaryTask extends BooleanResultTask {
    private final String url;

    private final ObjectRef<SiaSummaryResponse> responseRef;

    private final AtomicInteger failureCount;

    public SummaryTask(String url, ObjectRef<SiaSummaryResponse> responseRef,
        AtomicInteger failureCount) {
      this.url = url;
      this.responseRef = responseRef;
      this.failureCount = failureCount;
    }

    @Override public void executeWithCallback(ResultCallback<Boolean> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      NetworkHelper.get(this.url,
          new JalneViaPoolProvider.SummaryTask.SummaryResponseListener(this.responseRef, listener,
              this.failureCount));
    }

    public static final class SummaryResponseListener
        implements NetworkInterface.ResponseCallback {
      private final ObjectRef<SiaSummaryResponse> responseRef;

      private final ResultCallback<Boolean> listener;

      private final AtomicInteger failureCount;

      public SummaryResponseListener(ObjectRef<SiaSummaryResponse> responseRef,
          ResultCallback<Boolean> listener, AtomicInteger failureCount) {
        this.responseRef = responseRef;
        this.listener = listener;
        this.failureCount = failureCount;
      }

      @Override public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // A summary that never arrives also stops the workers request, because WorkersTask checks
        // this holder.
        if (this.failureCount.incrementAndGet() >= 2) {
          this.listener.onComplete();
        } else {
          this.listener.onError(e);
        }
      }

      /**
       * If parsing throws, the summary holder stays null, WorkersTask skips its request and
       * StatsCallback sends placeholder stats.
       */
      @Override public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
          Gson jp = new Gson();
          this.responseRef.element = jp.fromJson(s, SiaSummaryResponse.class);
          this.listener.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          this.listener.onComplete();
        }
      }
    }
  }

  /**
   * Requests the address's payouts and, unlike the other tasks, delivers its result itself to the
   * TransactionsListener.
   */
  static final class PayoutsTask extends BooleanResultTask {
    private final String url;

    private final WalletDb wallet;

    private final TransactionsListener transactionsListener;

    private final JalneViaPoolProvider provider;

    /**
     * One DateFormat instance, created in fetchTransactions, formats the time of every payout in
     * the response.
     */
    private final DateFormat format;

    private final AtomicInteger failureCount;

    public PayoutsTask(String url, WalletDb wallet, TransactionsListener transactionsListener,
        JalneViaPoolProvider provider, DateFormat format, AtomicInteger failureCount) {
      this.url = url;
      this.wallet = wallet;
      this.transactionsListener = transactionsListener;
      this.provider = provider;
      this.format = format;
      this.failureCount = failureCount;
    }

    @Override public void executeWithCallback(ResultCallback<Boolean> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      NetworkHelper.get(this.url,
          new JalneViaPoolProvider.PayoutsTask.PayoutsResponseListener(this.wallet,
              this.transactionsListener, listener, this.provider, this.format, this.failureCount));
    }

    public static final class PayoutsResponseListener implements NetworkInterface.ResponseCallback {
      private final WalletDb wallet;

      private final TransactionsListener transactionsListener;

      private final ResultCallback<Boolean> listener;

      private final JalneViaPoolProvider provider;

      private final DateFormat format;

      private final AtomicInteger failureCount;

      public PayoutsResponseListener(WalletDb wallet, TransactionsListener transactionsListener,
          ResultCallback<Boolean> listener, JalneViaPoolProvider provider, DateFormat format,
          AtomicInteger failureCount) {
        this.wallet = wallet;
        this.transactionsListener = transactionsListener;
        this.listener = listener;
        this.provider = provider;
        this.format = format;
        this.failureCount = failureCount;
      }

      @Override public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // On the second failure the task completes first and the transactions listener then gets
        // the error; the first failure only reaches onError.
        if (this.failureCount.incrementAndGet() >= 2) {
          this.listener.onComplete();
          this.transactionsListener.onError(e);
        } else {
          this.listener.onError(e);
        }
      }

      @Override public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
          // The wallet is checked before its address is read, so a wallet that is no longer valid
          // gets an error instead of transactions.
          if (this.wallet.isValid()) {
            JalneViaPayoutsResponse[] paymentResponse = (new Gson()).fromJson(s,
                JalneViaPayoutsResponse[].class);
            RealmList transactionList = new RealmList();
            // A null parse result throws here and is handled by the catch below.
            Intrinsics.checkNotNullExpressionValue(paymentResponse, "paymentResponse");
            WalletDb wallet = this.wallet;
            DateFormat format = this.format;
            Collection transactions = new ArrayList(paymentResponse.length);
            JalneViaPayoutsResponse[] payouts = paymentResponse;
            int count = payouts.length;

            int i;
            for (i = 0; i < count; ++i) {
              JalneViaPayoutsResponse it = payouts[i];
              // Amounts arrive as text; a non-numeric value throws NumberFormatException and drops
              // the whole list.
              double amount = Double.parseDouble(it.getAmount());
              // Payout times are in seconds.
              long time = it.getTime() * 1000;
              // For example, a time of 90 gives 90000 ms, which is stored as the timestamp and
              // also formatted for display. Each id comes from a new Random, so the same payout
              // gets a different id on every fetch.
              TransactionDb transaction = new TransactionDb(
                  (new Random()).nextLong(),
                  wallet.getAddr(),
                  "",
                  amount, time, format.format(new Date(time)).toString(), it.getTxid(), 0);
              transactions.add(transaction);
            }

            transactionList.addAll(transactions);
            TransactionsDb transactionsDb = new TransactionsDb(this.wallet, transactionList);
            this.transactionsListener.onTransactions(transactionsDb);
          } else {
            this.transactionsListener.onError(new Exception("Invalid walled"));
          }

          // The task completes on both branches, after the listener has been called.
          this.listener.onComplete();
        } catch (Exception e) {
          e.printStackTrace();
          // Parse and build failures are reported to the provider's analytics service before the
          // listener gets the error.
          Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
          this.transactionsListener.onError(e);
          this.listener.onComplete();
        }
      }
    }
  }

  /**
   * Completion callback for fetchBalance; it combines the pool and network holders into one
   * NetworkInfoDb for the listener.
   */
  static final class NetworkInfoCallback implements CompletionCallback {
    private final WalletDb wallet;

    private final ObjectRef<JalneViaPoolResponse> poolRef;

    private final ObjectRef<JalneViaNetworkResponse> networkRef;

    private final NetworkInfoListener listener;

    private final JalneViaPoolProvider provider;

    public NetworkInfoCallback(WalletDb wallet, ObjectRef<JalneViaPoolResponse> poolRef,
        ObjectRef<JalneViaNetworkResponse> networkRef, NetworkInfoListener listener,
        JalneViaPoolProvider provider) {
      this.wallet = wallet;
      this.poolRef = poolRef;
      this.networkRef = networkRef;
      this.listener = listener;
      this.provider = provider;
    }

    /**
     * Errors are ignored here; the listener is informed only from onComplete.
     */
    @Override public void onError(Exception e) {
    }

    @Override public void onComplete() {
      NetworkInfoListener networkInfoListener;
      NetworkInfoDb networkInfo;
      // The wallet must be valid and both responses present; otherwise the empty network info is
      // sent.
      if (this.wallet.isValid() && this.poolRef.element != null
          && this.networkRef.element != null) {
        try {
          Long poolRate = this.poolRef.element.getHash_rate();
          // A missing hash rate becomes 0. For example, a null pool rate gives 0.0, while a
          // network rate of 500 gives 500.0.
          double poolHashrate = (double) (poolRate == null ? 0L : poolRate);
          Long networkRate = this.networkRef.element.getHash_rate();
          double networkHashRate = (double) (networkRate == null ? 0L : networkRate);
          String difficulty = this.networkRef.element.getDifficulty();
          // Difficulty arrives as text. Null gives 0.0, and a non-numeric value throws into the
          // catch below.
          double diff = difficulty != null ? Double.parseDouble(difficulty) : 0.0;
          networkInfo = new NetworkInfoDb(System.currentTimeMillis(), this.wallet.getProviderId(), this.wallet.getTypeName(), poolHashrate, networkHashRate, diff);
          this.listener.onNetworkInfo(networkInfo);
          return;
        } catch (Exception e) {
          e.printStackTrace();
          Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
          networkInfoListener = this.listener;
          // The two-argument NetworkInfoDb is the empty form, sent whenever the data is missing or
          // unusable, so the listener is called exactly once on every path.
          NetworkInfoDb emptyInfo = new NetworkInfoDb(this.wallet.getProviderId(),
              this.wallet.getTypeName());
          networkInfoListener.onNetworkInfo(emptyInfo);
          return;
        }
      } else {
        networkInfoListener = this.listener;
        networkInfo = new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName());
        networkInfoListener.onNetworkInfo(networkInfo);
      }
    }
  }
}

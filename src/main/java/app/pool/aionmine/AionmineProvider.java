/*
 * Gives the Aionmine pool's fixed name, site, coin id, single AION wallet type and URLs, and loads
 * a wallet's recent payments. fetchTransactions queues one BooleanResultTask on a logging
 * ApiClient and then starts it. The task GETs the first page of payments, turns each into a
 * TransactionDb and passes the resulting TransactionsDb to the listener. A failure counter shared
 * across attempts turns the first network error into a task error and the second into a listener
 * error plus task completion. Parse or mapping failures go to analytics and to the listener.
 */
package app.pool.aionmine;

import app.analytics.Analytics;
import app.coin.TransactionsListener;
import app.poolstats.PerformancePoolProvider;

import callbacks.ResultCallback;

import client.ApiClient;
import client.ApiClientBuilder;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PerformancePoolPaymentResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.aionmine.AionmineOrgPaymentResponse;
import com.google.gson.Gson;

import io.realm.RealmList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import tasks.BooleanResultTask;

public final class AionmineProvider extends PerformancePoolProvider {
    @Override
    public Pool getPool() {
        return new Pool("Aionmine.org", "https://aionmine.org");
    }

    @Override
    public String getCoinId() {
        return "AionmineOrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Aion", false, "AION", "sol/s"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return "https://aionmine.org/dashboard.html";
    }

    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        // A fresh client is built on every call, so each fetch runs its own task queue.
        ApiClient client = new ApiClientBuilder().setLogging(true).build();
        // Parses in Locale.US in UTC, the zone the pool sends. parse() stops at the end of the
        // pattern, so trailing fractions or offsets are ignored.
        final SimpleDateFormat parser  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Requests page 0 with 20 entries, so at most one page of payments is read per fetch.
        final String url = this.getMinerUrl(wallet) + "/payments?page=0&pageSize=20";
        // Uses the device's default date-time style for the human-readable date string stored on
        // each transaction.
        final DateFormat df = DateFormat.getDateTimeInstance();
        // The counter is created outside the task so its value survives retries of the same task.
        final AtomicInteger counter = new AtomicInteger(0);
        client.addTask(new BooleanResultTask() {
            @Override
            public void executeWithCallback(ResultCallback<Boolean> listener) {
                NetworkHelper.get(url, new NetworkInterface.ResponseCallback() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // give up after the second failure, otherwise let the task retry
                        if(counter.incrementAndGet() >= 2) {
                            listener.onComplete();
                            transactionsListener.onError(e);
                        }else{
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // An invalid wallet is reported as an error, but the task still
                            // finishes through onComplete() below.
                            if(wallet.isValid()) {
                                // A body without results makes getResults() or its length throw,
                                // and that exception lands in the catch below.
                                AionmineOrgPaymentResponse resp = new Gson().fromJson(s, AionmineOrgPaymentResponse.class);
                                PerformancePoolPaymentResponse[] results = resp.getResults();
                                RealmList<TransactionDb> trs = new RealmList<>();
                                Collection<TransactionDb> mapped = new ArrayList<>(results.length);
                                for (PerformancePoolPaymentResponse it : results) {
                                    double amount = it.getAmount();
                                    // The parsed instant is in epoch milliseconds. It is used both
                                    // as the stored timestamp and, through df, for the display
                                    // text.
                                    long date = parser.parse(it.getCreated()).getTime();
                                    // Each transaction gets an id from a new Random, so the same
                                    // payment gets a different id on every fetch.
                                    mapped.add(new TransactionDb((new Random()).nextLong(), wallet.getAddr(), "",  amount,  date,  df.format(new Date(date)).toString(),  it.getTransactionConfirmationData(), 0));
                                }
                                trs.addAll(mapped);
                                TransactionsDb result = new TransactionsDb(wallet, trs);
                                transactionsListener.onTransactions(result);
                            }else{
                                transactionsListener.onError(new Exception("Invalid walled"));
                            }
                            // onComplete() is called on every path after a response, so a received
                            // body never triggers a retry.
                            listener.onComplete();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            // default-argument bridge: mask 1 leaves the message at its default
                            Analytics.DefaultImpls.reportException$default(AionmineProvider.this.getService(), null, e, 1, null);

                            transactionsListener.onError(e);
                            listener.onComplete();
                        }

                    }
                });
            }
        });

        // The task runs only after start(). Its outcome arrives through transactionsListener, not
        // through a return value.
        client.start();
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        return "https://aionmine.org/api";
    }

    @Override
    public String getPoolName(WalletDb wallet) {
        return "aion-pool";
    }
}

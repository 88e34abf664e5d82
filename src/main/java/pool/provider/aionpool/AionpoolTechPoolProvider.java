/*
 * Fetches a wallet's recent payouts from the pool's REST API and passes them to a
 * TransactionsListener as one TransactionsDb. fetchTransactions builds an ApiClient, queues a
 * single BooleanResultTask that does an HTTP GET on the miner's payments endpoint, and then starts
 * the client. The response callback parses the JSON, turns each payment into a TransactionDb and
 * reports the whole list in one onTransactions call, or reports an error instead. The other
 * overrides return fixed pool data: display name and site, a single wallet type, a dashboard link,
 * the API root and a pool name, none of which depend on the wallet passed in.
 */
package pool.provider.aionpool;

import app.analytics.Analytics;
import app.coin.TransactionsListener;
import app.poolstats.PerformancePoolProvider;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.PerformancePoolPaymentResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool.aionpooltech.AionpoolTechPaymentResponse;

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

import client.ApiClient;
import client.ApiClientBuilder;

import json.JsonParser;

import kotlin.collections.CollectionsKt;

import tasks.BooleanResultTask;

public final class AionpoolTechPoolProvider extends PerformancePoolProvider {
    @Override
    public Pool getPool() {
        return new Pool("Aionpool.tech", "https://aionpool.tech");
    }

    @Override
    public String getCoinId() {
        return "AionpoolTechProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Aion", false, "AION", "sol/s"));
    }

    @Override
    public String getWalletAddress(final WalletDb wallet) {
        // The wallet argument is ignored, so every wallet links to the same dashboard page.
        return "https://aionpool.tech/dashboard.html";
    }

    @Override
    public void fetchTransactions(final WalletDb wallet, final TransactionsListener transactionsListener) {
        // The task is only queued here. It starts when start() is called at the end of this method.
        final ApiClient apiClient = new ApiClientBuilder().setLogging(true).build();

        // Parses only the leading date and time. Fractional seconds or a zone suffix after it are
        // ignored, and the time is read in UTC, the zone the pool sends.
        final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Only page 0 with a page size of 20 is requested, so one call yields at most 20 payments
        // and later pages are never fetched here.
        final String url = getMinerUrl(wallet) + "/payments?page=0&pageSize=20";
        // Uses the device's default locale and time zone for the readable label, unlike isoFormat,
        // which parses in UTC; the stored dateInMs is absolute and only the label is shown in
        // local time.
        final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();
        // Captured by the callback, so the count lasts across every onError call made for this one
        // fetchTransactions call and starts again at zero on the next call.
        final AtomicInteger errorCount = new AtomicInteger(0);

        apiClient.addTask(new BooleanResultTask() {
            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                NetworkHelper.get(url, new NetworkInterface.ResponseCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        try {
                            // For a Realm entity, isValid is false once the object is deleted or
                            // its Realm is closed; the wallet's fields are read only after this
                            // check, and an error is reported instead.
                            if (wallet.isValid()) {
                                final AionpoolTechPaymentResponse paymentResponse = new JsonParser().fromJson(body, AionpoolTechPaymentResponse.class);
                                final PerformancePoolPaymentResponse[] results = paymentResponse.getResults();

                                final RealmList<TransactionDb> transactions = new RealmList<>();

                                // Sized to the number of payments and filled first, then moved
                                // into the RealmList with one addAll.
                                final Collection<TransactionDb> parsedTransactions = new ArrayList<>(results.length);
                                for (PerformancePoolPaymentResponse result : results) {
                                    final double amount = result.getAmount();
                                    // parse throws on a malformed created string; the catch below
                                    // then reports that exception, and the whole batch is dropped,
                                    // not just that entry.
                                    final long dateInMs = isoFormat.parse(result.getCreated()).getTime();
                                    // The id comes from a new Random on each pass, so the same
                                    // payment does not keep its id from one fetch to the next; the
                                    // third argument is an empty string and the last is 0.
                                    parsedTransactions.add(new TransactionDb(
                                            new Random().nextLong(),
                                            wallet.getAddr(),
                                            "",
                                            amount,
                                            dateInMs,
                                            dateTimeFormat.format(new Date(dateInMs)).toString(),
                                            result.getTransactionConfirmationData(),
                                            0
                                    ));
                                }
                                transactions.addAll(parsedTransactions);

                                final TransactionsDb transactionsDb = new TransactionsDb(wallet, transactions);

                                transactionsListener.onTransactions(transactionsDb);
                            } else {
                                transactionsListener.onError(new Exception("Invalid walled"));

                            }

                            // Runs on both the success and the invalid-wallet paths, and the catch
                            // calls it as well, so any response body ends the task exactly once.
                            listener.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Analytics.DefaultImpls.reportException$default(AionpoolTechPoolProvider.this.getService(), null, e, 1, null);

                            transactionsListener.onError(e);
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onError(final Exception e) {
                        e.printStackTrace();

                        // the error reaches the transactions listener only from the second failure on
                        if (errorCount.incrementAndGet() >= 2) {
                            listener.onComplete();
                            transactionsListener.onError(e);
                        } else {
                            listener.onError(e);
                        }
                    }
                });
            }
        });
        apiClient.start();
    }

    @Override
    public String getBaseUrl(final WalletDb wallet) {
        // A fixed API root, the same for every wallet.
        return "https://api.aionpool.tech/api";
    }

    @Override
    public String getPoolName(final WalletDb wallet) {
        return "AionPool";
    }
}

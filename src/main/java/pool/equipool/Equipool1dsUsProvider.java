/*
 * Fetches a wallet's payment history from a pool's worker_payments endpoint and turns it into
 * transaction records for the app. fetchTransactions builds an API client and queues one task that
 * issues a GET through NetworkHelper, then starts the client. On success the response is parsed
 * with Gson, each payment becomes a TransactionDb, and the batch goes to the TransactionsListener
 * wrapped in a TransactionsDb. An AtomicInteger shared by every attempt of the task decides
 * whether a network error is final. The base URL, pool identity and supported wallet types are
 * fixed values.
 */
package pool.equipool;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;

import app.coin.TransactionsListener;

import app.stats.WalletStatsProvider;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.Payment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ZnompPaymentsResponse;

import io.realm.RealmList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import tasks.BooleanResultTask;

import com.google.gson.Gson;

import client.ApiClient;
import client.ApiClientBuilder;

public final class Equipool1dsUsProvider extends WalletStatsProvider {
    @Override
    public Pool getPool() {
        return new Pool("equipool.1ds.us", "https://equipool.1ds.us");
    }

    @Override
    public String getCoinId() {
        return "Equipool1dsUsProvider";
    }

    /**
     * Each wallet type is built with the flag false and a short code as its third value; two
     * entries carry an empty code.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Anon", false, "ANON"), new WalletTypeDb("BitcoinZ", false, "BTCZ"), new WalletTypeDb("Bitcoin Private", false, "BTCP"), new WalletTypeDb("Buck", false, ""), new WalletTypeDb("Genesis", false, ""), new WalletTypeDb("Horizen", false, "ZEN"), new WalletTypeDb("Hush", false, "HUSH"), new WalletTypeDb("LitecoinZ", false, "LTZ"), new WalletTypeDb("SafeCoin", false, "SAFE"), new WalletTypeDb("SnowGem", false, "XSG"), new WalletTypeDb("VoteCoin", false, "VOT"), new WalletTypeDb("Zcash", false, "ZEC"), new WalletTypeDb("ZClassic", false, "ZCL"), new WalletTypeDb("ZelCash", false, "ZEL"), new WalletTypeDb("Zero", false, "ZER")});
    }

    /**
     * Results arrive asynchronously through transactionsListener; the method itself returns right
     * after client.start().
     */
    @Override
    public void fetchTransactions(final WalletDb wallet, final TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        final ApiClient client = (new ApiClientBuilder()).setLogging(true).build();
        // The wallet address is appended as the raw query string with no parameter name, giving
        // base URL + /api/worker_payments? + address.
        final String url = this.getBaseUrl(wallet) + "/api/worker_payments?" + wallet.getAddr();
        // One formatter in the default locale's date-time style is reused for every payment of
        // this fetch.
        final DateFormat dateFormat = DateFormat.getDateTimeInstance();
        // Created once per fetch and outside the task, so every attempt of the task increments the
        // same error counter.
        final AtomicInteger integer = new AtomicInteger(0);
        client.addTask(new BooleanResultTask() {
            @Override
            public void executeWithCallback(final ResultCallback<Boolean> listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                NetworkHelper.get(url, new NetworkInterface.ResponseCallback() {
                    @Override
                    public void onError(Exception e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        e.printStackTrace();
                        // The second failure ends the task and reports the error; the first lets the task retry
                        if (integer.incrementAndGet() >= 2) {
                            listener.onComplete();
                            transactionsListener.onError(e);
                        } else {
                            // On the first error only the task is failed; transactionsListener has
                            // not heard anything yet at this point.
                            listener.onError(e);
                        }

                    }

                    @Override
                    public void onSuccess(String s) {
                        Intrinsics.checkNotNullParameter(s, "s");

                        try {
                            // A Realm object that is no longer valid, for example one deleted
                            // while the request was in flight, is not read; the caller gets an
                            // error instead.
                            if (wallet.isValid()) {
                                final ZnompPaymentsResponse response = new Gson().fromJson(s, ZnompPaymentsResponse.class);
                                Collection mapped;
                                final RealmList transactions = new RealmList<>();
                                List payments = response.getPayments();
                                Collection payments2;
                                if (payments != null) {
                                    payments2 = payments;
                                    // Presized to the number of payments.
                                    final Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(payments2, 10));
                                    for (final Payment payment : (Iterable<? extends Payment>) payments2) {
                                        long time = payment.getTime();
                                        // Each payment gets a fresh random id, so fetching the
                                        // same payment twice yields records with different ids;
                                        // Date reads the time as milliseconds since the epoch, and
                                        // it is stored both raw and as display text.
                                        converted.add(new TransactionDb(new Random().nextLong(), wallet.getAddr(), "", payment.getAmount(), time, dateFormat.format(new Date(time)).toString(), payment.getTxid(), 0));
                                    }

                                    mapped = (Collection) converted;
                                } else {
                                    mapped = null;
                                }
                                payments2 = mapped;
                                // A response with no payments field yields an empty transaction
                                // list rather than an error.
                                if (payments2 == null) {
                                    payments2 = CollectionsKt.emptyList();
                                }

                                transactions.addAll((Collection) payments2);
                                final TransactionsDb transactionsDb = new TransactionsDb(wallet, transactions);
                                transactionsListener.onTransactions(transactionsDb);
                            } else {
                                transactionsListener.onError(new Exception("Invalid walled"));
                            }

                            // The task is completed on both the valid and the invalid-wallet path,
                            // so one response ends the task either way.
                            listener.onComplete();
                        } catch (final Exception error) {
                            error.printStackTrace();
                            Analytics.DefaultImpls.reportException$default(Equipool1dsUsProvider.this.getService(), null, error, 1, null);
                            transactionsListener.onError(error);
                            listener.onComplete();
                        }

                    }
                });
            }
        });
        client.start();
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://equipool.1ds.us";
    }

}

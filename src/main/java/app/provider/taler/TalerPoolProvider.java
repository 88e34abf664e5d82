/*
 * Connects one web pool to the app's wallet screens by building its URLs from a fixed base and the
 * wallet address. requestBalance and fetchTransactions each build a new logging ApiClient, queue a
 * single task and start it. Results reach the caller only through the listener passed in, via
 * StatsCallback or PaymentsCallback. Each call makes its own failure counter, so the two-failure
 * limit applies per request, not across requests.
 */
package app.provider.taler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import client.ApiClient;
import client.ApiClientBuilder;

public final class TalerPoolProvider extends WalletCoin {
    private final String baseUrl = "https://talerpool.by";

    @Override
    public Pool getPool() {
        return new Pool("TalerPool.BY", "https://talerpool.by");
    }

    @Override
    public String getCoinId() {
        return "TalerPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Taler", false, ""));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // This is a page URL for the wallet, not the address itself.
        return this.baseUrl + "/worker-lookup/" + wallet.getAddr();
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        ApiClient apiClient = new ApiClientBuilder().setLogging(true).build();
        AtomicInteger failures = new AtomicInteger(0);
        // Stats and payments share the miners path, and payments only appends /payments.
        String url = this.baseUrl + "/api/pools/tlr1/miners/" + wallet.getAddr();
        apiClient.addTask(new StatsTask(url, wallet, statsListener, failures));
        apiClient.start();
    }

    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        String url = this.baseUrl + "/api/pools/tlr1/miners/" + wallet.getAddr() + "/payments";
        ApiClient apiClient = new ApiClientBuilder().setLogging(true).build();
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        // The pattern has no time zone field, so created values are read in the JVM's default
        // zone. Values that fail to parse get the current time in PaymentsCallback.
        SimpleDateFormat ISO_8601_24H_FULL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // Starts at 0, and PaymentsCallback increments it on each failure.
        IntRef i = new IntRef();
        apiClient.addTask(new PaymentsTask(url, wallet, transactionsListener, ISO_8601_24H_FULL_FORMAT, dateFormat, i));
        apiClient.start();
    }
}

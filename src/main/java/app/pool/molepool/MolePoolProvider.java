/*
 * Fetches account, worker and payment data for a wallet from the pool's HTTP API and reports it as
 * a StatsDb through a StatsListener. A fixed table of CoinInfo entries, split into public and solo
 * groups, maps each wallet to its site and API base. requestBalance checks the wallet, resolves
 * the API base, then runs three requests in one RequestBatch whose results come back in a map
 * keyed by each request's URL. On success the worker and payment lists are converted and handed,
 * with the account response, to StatsBuildTask; each of the four exits reaches the listener
 * through ThreadUtil.runOnMainThread.
 */
package app.pool.molepool;

import android.util.Log;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetPaymentData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetPaymentsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetWorkersData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetWorkersResponse;

import app.format.WalletCoin;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.util.ThreadUtil;

import app.network.RequestBatch;

public final class MolePoolProvider extends WalletCoin {

    /**
     * ETC, MOAC, CLO and PIRL each appear twice, once with the boolean false and once with true,
     * so two entries for one coin differ only by that flag and their server URLs; the solo group
     * also adds ETH, NILU and SERO.
     */
    private final List<CoinInfo> pools = CollectionsKt.listOf(
            // public pools
            new CoinInfo("Ethereum Classic", "ETC", "http://etc.mole-pool.net", "http://etc.mole-pool.net/api", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Moac", "MOAC", "http://moac.mole-pool.net", "http://moac.mole-pool.net/api", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Callisto", "CLO", "http://clo.mole-pool.net", "http://clo.mole-pool.net/api", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),

            new CoinInfo("Pirl", "PIRL", "http://pirl.mole-pool.net", "http://pirl.mole-pool.net/api", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            // solo pools
            new CoinInfo("Ethereum", "ETH", "http://solo-eth.mole-pool.net", "http://solo-eth.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Ethereum Classic", "ETC", "http:///solo-etc.mole-pool.net", "http:///solo-etc.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Moac", "MOAC", "http://solo-moac.mole-pool.net", "http://solo-moac.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Callisto", "CLO", "http://solo-clo.mole-pool.net", "http://solo-clo.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),

            new CoinInfo("Pirl", "PIRL", "http://solo-pirl.mole-pool.net", "http://solo-pirl.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Nilu", "NILU", "http://solo-nilu.mole-pool.net", "http://solo-nilu.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Sero", "SERO", "http://solo-sero.mole-pool.net", "http://solo-sero.mole-pool.net/api", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0)
    );

    /**
     * Returns a fixed millisecond constant rather than reading the clock.
     */
    @Override
    public long getLastSyncTime() {
        return 1578513843000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Mole-Pool", "http://mole-pool.net");
    }

    /**
     * Fixed identifier string, independent of the class name.
     */
    @Override
    public String getCoinId() {
        return "MolePoolNetProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(pools);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Looks the wallet up in the same pool table that requestBalance uses, so the page link
        // and the API calls come from one entry.
        CoinInfo coinInfo = CoinLookup.findForWallet$default(pools, wallet, null, 2, null);
        // Builds "<server>/account/<addr>", the same path that requestBalance appends to the API
        // base for the account request.
        return (coinInfo == null ? null : coinInfo.getServer()) + "/account/" + wallet.getAddr();
    }

    @Override
    public void requestBalance(final WalletDb wallet, final StatsListener statsListener) {

        // An invalid wallet stops here: no batch is created and the listener gets only the bare
        // stats.
        if (!wallet.isValid()) {
            ThreadUtil.Companion companion = ThreadUtil.Companion;
            companion.runOnMainThread(
                new InvalidWalletCallback(
                    statsListener,
                    wallet
                )
            );
            return;
        }

        CoinInfo coinInfo = CoinLookup.findForWallet$default(pools, wallet, null, 2, null);
        // baseUrl is null both when no entry matches the wallet and when the matched entry has no
        // API server.
        String baseUrl = coinInfo == null ? null : coinInfo.getApiServer();

        if (baseUrl == null) {
            ThreadUtil.Companion companion2 = ThreadUtil.Companion;
            companion2.runOnMainThread(
                new MissingUrlCallback(
                    statsListener,
                    wallet
                )
            );
            return;
        }

        final String addr = wallet.getAddr();
        // A new batch is created on each call, so requests and results are never shared between
        // wallets.
        final RequestBatch batch = new RequestBatch(wallet);

        String accountKey;
        // The URL is assigned to accountKey inside the constructor call so the key used later to
        // read the result map is the exact string the request was built with.
        RequestBatch.Request mainRequest = new RequestBatch.Request(accountKey = baseUrl + "/account/" + addr, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + MolePoolNetAccountResponse.class);
        mainRequest.setResponseClass(MolePoolNetAccountResponse.class);
        batch.getRequests().add(mainRequest);
        // prepare runs only after the request is in the batch list and its response class is set;
        // the same order is kept for the two requests below.
        mainRequest.prepare();

        String workersKey;
        // Workers request: "<api>/account/<addr>/workers", keyed by workersKey.
        RequestBatch.Request workersRequest = new RequestBatch.Request(workersKey = baseUrl + "/account/" + addr + "/workers", null, null, null, 14, null);
        Log.d("Jumpy", "add object " + MolePoolNetWorkersResponse.class);
        workersRequest.setResponseClass(MolePoolNetWorkersResponse.class);
        batch.getRequests().add(workersRequest);
        workersRequest.prepare();

        String paymentsKey;
        // Payments request: "<api>/account/<addr>/payments", keyed by paymentsKey.
        RequestBatch.Request paymentsRequest = new RequestBatch.Request(paymentsKey = baseUrl + "/account/" + addr + "/payments", null, null, null, 14, null);
        Log.d("Jumpy", "add object " + MolePoolNetPaymentsResponse.class);
        paymentsRequest.setResponseClass(MolePoolNetPaymentsResponse.class);
        batch.getRequests().add(paymentsRequest);
        paymentsRequest.prepare();

        batch.execute(new RequestBatch.RequestCallback() {

            @Override
            public void onSuccess(Map<String, Object> resultObjects) {

                // A missing entry or one of an unexpected type becomes null instead of throwing
                // ClassCastException; each of the three results is read this way.
                Object result = resultObjects.get(accountKey);
                MolePoolNetAccountResponse accountResponse = result instanceof MolePoolNetAccountResponse ? (MolePoolNetAccountResponse) result : null;

                Object result1 = resultObjects.get(workersKey);
                MolePoolNetWorkersResponse nanoPoolWorkersResponse = result1 instanceof MolePoolNetWorkersResponse ? (MolePoolNetWorkersResponse) result1 : null;

                Object result2 = resultObjects.get(paymentsKey);
                MolePoolNetPaymentsResponse nanoPoolPaymentsResponse = result2 instanceof MolePoolNetPaymentsResponse ? (MolePoolNetPaymentsResponse) result2 : null;

                List<WorkerDb> workers = null;
                Iterable<MolePoolNetWorkersData> workersData;
                // With no workers response or no data list, workers stays null and is turned into
                // an empty list below.
                if (nanoPoolWorkersResponse != null && (workersData = nanoPoolWorkersResponse.getData()) != null) {
                    // collectionSizeOrDefault gives the source size when it is a Collection, else
                    // 10, only as a starting capacity.
                    workers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workersData, 10));
                    for (MolePoolNetWorkersData molePoolNetWorkersData : workersData) {
                        String worker = molePoolNetWorkersData.getName();
                        // A worker with no name is kept with an empty name rather than skipped.
                        if (worker == null) worker = "";
                        Double workerHashrate = molePoolNetWorkersData.getHashrate();
                        WorkerDb workerDb = new WorkerDb(worker, null,
                                workerHashrate == null ? 0.0F : (float) workerHashrate.doubleValue(), 0L, 0L, 26, null);
                        workers.add(workerDb);
                    }
                }

                List<TransactionDb> transactions = null;
                Iterable<MolePoolNetPaymentData> paymentsData;
                if (nanoPoolPaymentsResponse != null && (paymentsData = nanoPoolPaymentsResponse.getData()) != null) {
                    transactions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paymentsData, 10));
                    for (MolePoolNetPaymentData molePoolNetPaymentData : paymentsData) {
                        // The payment time is truncated toward zero, so 1234.9 becomes 1234; no
                        // unit conversion is applied.
                        Long time = molePoolNetPaymentData.getTime() == null ? null : (long) molePoolNetPaymentData.getTime().doubleValue();
                        Double amount = molePoolNetPaymentData.getAmount();
                        // A payment with no time is stamped with the current system time in
                        // milliseconds.
                        long ts = time == null ? System.currentTimeMillis() : time;
                        String tx = molePoolNetPaymentData.getTx();
                        if (tx == null) tx = "";
                        // Every transaction is tagged with the wallet address captured before the
                        // batch ran; a missing amount becomes 0.0 and a missing tx an empty
                        // string.
                        TransactionDb transactionDb = new TransactionDb(addr, amount == null ? 0.0 : amount.doubleValue(), ts, tx);
                        transactions.add(transactionDb);
                    }
                }
                // Null lists are swapped for empty ones so StatsBuildTask can add them to
                // RealmLists without null checks; accountResponse may still be null.
                List<WorkerDb> workers2 = workers == null ? CollectionsKt.emptyList() : workers;
                List<TransactionDb> transactions2 = transactions == null ? CollectionsKt.emptyList() : transactions;

                ThreadUtil.Companion companion3 = ThreadUtil.Companion;
                companion3.runOnMainThread(
                    new StatsBuildTask(
                        wallet,
                        accountResponse,
                        statsListener,
                        transactions2,
                        workers2

                    )
                );
            }

            @Override
            public void onError(Exception e) {
                // The exception is not passed on; the listener receives only the bare wallet
                // stats.
                ThreadUtil.Companion companion4 = ThreadUtil.Companion;
                companion4.runOnMainThread(
                    new FetchErrorCallback(
                        statsListener,
                        wallet
                    )
                );
            }

        });
    }


}

/*
 * Receives the batch result for one icemining wallet request and turns it into stats. Workers
 * become WorkerDb records while their hashrate and shares are summed and the latest share time is
 * kept. Payments become TransactionDb records stamped with the wallet address. Either way, each
 * callback ends with exactly one main-thread post: StatsSaveAction on success, ErrorStatsCallback
 * on failure or when no result was loaded for the url.
 */
package pool.icemining;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.LongRef;

import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingUserPayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingWalletResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class WalletResponseListener implements RequestBatch.RequestCallback {
    final WalletDb wallet;
    final StatsListener statsListener;
    final String url;
    final String address;
    final IceminingPoolProvider provider;

    WalletResponseListener(StatsListener statsListener, WalletDb wallet, String url, IceminingPoolProvider provider, String address){
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.address = address;
    }

    @Override
    public void onError(Exception exception) {
        ThreadUtil.Companion.runOnMainThread(new ErrorStatsCallback(statsListener, wallet));


    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        // A missing or null entry for the request url is handled as a failure.
        if (resultObjects.get(url) == null) {
            onError(new Exception("Object is not loaded"));
        } else {
            Object result = resultObjects.get(url);
            // A result of another type becomes null; after that, a null response means no workers
            // and no payments, and StatsSaveAction zeros the balances.
            final IceminingWalletResponse walletResponse = result instanceof IceminingWalletResponse ? (IceminingWalletResponse) result : null;

            final List workers_list;
            // Ref holders start at 0 and are shared with StatsSaveAction.
            final LongRef sharesTotal = new LongRef();
            final FloatRef hashrateTotal  = new FloatRef();

            LongRef lastShareTime = new LongRef();
            // Starts at the no-data sentinel; the max below raises it to each worker's share time
            // when that is larger.
            lastShareTime.element = StatsDb.Companion.getNoDataLong();

            if ((walletResponse != null ? walletResponse.getWorkers() : null) != null) {
                Iterable workers = (Iterable) walletResponse.getWorkers();

                Collection workerDbs;
                // The list is pre-sized to the worker count when it is known, or 10 otherwise.
                workerDbs = new ArrayList(CollectionsKt.collectionSizeOrDefault(workers, 10));

                for(Object item : workers){
                    IceminingWorker it = (IceminingWorker) item;
                    // A worker with no hashrate adds 0 to the total.
                    hashrateTotal.element += it.getHashrate() == null ? 0.0F : it.getHashrate().floatValue();
                    long shares_per_min = provider.parseSharesPerMin(it);
                    // A worker whose shares failed to parse adds the no-data sentinel here.
                    sharesTotal.element += shares_per_min;

                    // last share time comes in seconds
                    Long lastShareMillis = it.getLast_share_time() == null ? null : Long.valueOf((long) it.getLast_share_time().doubleValue() * 1000);

                    // Seconds become milliseconds after the cast drops the fraction, e.g.
                    // 1600000000.7 gives 1600000000000; a missing time gives the sentinel.
                    long last_share_time = lastShareMillis == null ? StatsDb.Companion.getNoDataLong() : lastShareMillis.longValue();
                    lastShareTime.element = Math.max(last_share_time, lastShareTime.element);

                    // A missing worker name is stored as an empty string.
                    WorkerDb workerDb = new WorkerDb(it.getWorker() == null ? "" : it.getWorker(), it.getHashrate() == null ? 0.0F : it.getHashrate().floatValue(), shares_per_min, last_share_time);
                    workerDbs.add(workerDb);

                }
                workers_list = (List) workerDbs;
            } else {
                workers_list = null;

            }

            // Null becomes an empty list, so StatsSaveAction never receives null.
            List workersAll = workers_list == null ? CollectionsKt.emptyList() : workers_list;
            List transactions;
            if ((walletResponse != null ? walletResponse.getUser_payments() : null) != null) {
                Iterable payments = (Iterable) walletResponse.getUser_payments();
                Collection transactionDbs = new ArrayList(CollectionsKt.collectionSizeOrDefault(payments, 10));
                Iterator iterator = payments.iterator();
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    IceminingUserPayment it = (IceminingUserPayment) item;

                    // payment time comes in seconds
                    Long paidMillis = it.getTime() == null ? null : Long.valueOf((long) it.getTime().doubleValue() * 1000);
                    // A payment with no time is stamped with the current time.
                    long tx_time = paidMillis == null ? System.currentTimeMillis() : paidMillis.longValue();
                    // Each payment is recorded against the requested wallet address.
                    String addr = address;
                    Double amount = it.getAmount();
                    // A missing amount becomes 0 and a missing transaction id an empty string.
                    TransactionDb transaction = new TransactionDb(addr, amount == null ? 0.0D : amount.doubleValue(), tx_time, it.getTx() == null ? "" : it.getTx());
                    transactionDbs.add(transaction);
                }
                transactions = (List) transactionDbs;
            } else {
                transactions = null;
            }

            List transactionsAll  = transactions == null ? CollectionsKt.emptyList() : transactions;

            // Saving and notifying happen on the main thread.
            ThreadUtil.Companion.runOnMainThread(new StatsSaveAction(wallet, walletResponse, sharesTotal, hashrateTotal, lastShareTime, statsListener, transactionsAll, workersAll));
        }
    }

}

/*
 * Receives the outcome of the wallet request that YiimpStatsProvider.requestBalance starts, and
 * reduces the parsed response to the values StatsSaveTask needs. On success it computes the
 * accepted total, the active workers, the valid payouts, the balance and the unsold amount on the
 * calling thread, then posts a StatsSaveTask to the main thread. On error, or when no response or
 * valid wallet is found, it posts an EmptyStatsReporter instead, so the listener hears back on
 * both paths.
 */
package poolprovider.url;

import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpMiner;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpPayout;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpResponse;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class WalletStatsCallback implements RequestBatch.RequestCallback {
    final StatsListener listener;
    final WalletDb wallet;
    final String url;
    final YiimpStatsProvider provider;
    final String address;

    WalletStatsCallback(StatsListener listener, WalletDb wallet, String url, YiimpStatsProvider provider, String address) {
        this.listener = listener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.address = address;
    }

    @Override
    public void onError(Exception exception) {
        // The listener is called from the main thread here, as it is in the success path.
        ThreadUtil.runOnMainThread(new EmptyStatsReporter(listener, wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        // Results are keyed by request URL, so the same url that built the request is needed to
        // find it; a null result from parseResponse also arrives here as null.
        Object response = resultObjects.get(url);
        if (response != null && wallet.isValid()) {
            YiimpResponse yiimpResponse = (YiimpResponse) response;
            boolean mixedAlgos = provider.hasMixedAlgos(yiimpResponse.getMiners());
            double balance = 0.0D;
            List<TransactionDb> validTransactions = null;
            float totalAccepted;
            if (mixedAlgos) {
                // No common total for miners of different algorithms
                totalAccepted = StatsDb.Companion.getNoDataFloat();
            } else {
                List<YiimpMiner> acceptedMiners = yiimpResponse.getMiners();
                Double acceptedSum;
                if (acceptedMiners == null) {
                    acceptedSum = null;
                } else {
                    // Null accepted values count as 0, so 1.5, null and 2.0 sum to 3.5; a null
                    // miner list yields 0.
                    double sum = 0.0D;
                    for (YiimpMiner miner : acceptedMiners) {
                        Double accepted = miner.getAccepted();
                        sum += accepted == null ? 0.0D : accepted.doubleValue();
                    }
                    acceptedSum = sum;
                }
                totalAccepted = acceptedSum == null ? 0.0F : (float) acceptedSum.doubleValue();
            }

            List<YiimpMiner> miners = yiimpResponse.getMiners();
            Sequence<WorkerDb> workerSequence;
            Sequence<YiimpMiner> minerSequence;
            // Sequences are lazy, so MinerToWorker and ActiveWorkerFilter only run when toList
            // materialises them; a null miner list ends as an empty worker list.
            if (miners != null && (minerSequence = CollectionsKt.asSequence(miners)) != null) {
                workerSequence = SequencesKt.map(minerSequence, new MinerToWorker(provider));
            } else {
                workerSequence = null;
            }

            List<WorkerDb> activeWorkers;
            Sequence<WorkerDb> activeSequence;
            if (workerSequence != null && (activeSequence = SequencesKt.filter(workerSequence, ActiveWorkerFilter.INSTANCE)) != null) {
                activeWorkers = SequencesKt.toList(activeSequence);
            } else {
                activeWorkers = null;
            }

            List<WorkerDb> workers = activeWorkers == null ? CollectionsKt.emptyList() : activeWorkers;

            List<YiimpPayout> payouts = yiimpResponse.getPayouts();
            Sequence<TransactionDb> transactionSequence;
            Sequence<YiimpPayout> payoutSequence;
            if (payouts != null && (payoutSequence = CollectionsKt.asSequence(payouts)) != null) {
                // Payouts become transactions for the wallet address, and the -1 sentinels from
                // failed parses are filtered out before the list is built.
                transactionSequence = SequencesKt.map(payoutSequence, new PayoutToTransaction(address));
            } else {
                transactionSequence = null;
            }

            if (transactionSequence != null) {
                Sequence<TransactionDb> validSequence = SequencesKt.filter(transactionSequence, ValidTransactionFilter.INSTANCE);
                if (validSequence != null) {
                    validTransactions = SequencesKt.toList(validSequence);
                }
            }

            List<TransactionDb> transactions = validTransactions == null ? CollectionsKt.emptyList() : validTransactions;

            Double unpaid = yiimpResponse.getUnpaid();
            // Unpaid takes priority over balance; if both are null, the balance stays 0.
            if (unpaid != null || (unpaid = yiimpResponse.getBalance()) != null) {
                balance = unpaid;
            }

            Double unsold = yiimpResponse.getUnsold();
            double unsoldTotal;
            // Unsold takes priority over immature; if both are null, the unsold total is the
            // no-data marker rather than 0.
            if (unsold == null && (unsold = yiimpResponse.getImmature()) == null) {
                unsoldTotal = StatsDb.Companion.getNoDataDouble();
            } else {
                unsoldTotal = unsold;
            }

            // Saving and reporting move to the main thread, where StatsSaveTask checks the wallet
            // again.
            ThreadUtil.runOnMainThread(new StatsSaveTask(wallet, transactions, yiimpResponse, workers, totalAccepted, balance, unsoldTotal, listener));
        } else {
            this.onError(new Exception("Can not parse object"));
        }

    }
}

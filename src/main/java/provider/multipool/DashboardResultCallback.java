/*
 * Turns one Multipool dashboard response into a StatsDb and hands it to the StatsListener on the
 * main thread. onSuccess looks up the response by its request URL and converts each currency's
 * confirmed rewards into a named balance using the provider's coin list. It then flattens the
 * worker maps into WorkerDb rows and only after that switches to the main thread to build the
 * Realm lists and the StatsDb. A missing response and a wallet that is no longer valid both end in
 * onError, which posts a StatsDb built from the wallet alone, so the listener is still called.
 */
package provider.multipool;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.format.FormatUtils;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.BalanceExtendedDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool.MultiPoolCurrency;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool.MultiPoolUserDashboardResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool.MultiPoolWorker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.network.RequestBatch;

public final class DashboardResultCallback implements RequestBatch.RequestCallback {
    final StatsListener statsListener;
    final WalletDb wallet;
    /**
     * Must equal the URL the request was added with, because onSuccess uses it as the key into the
     * batch results.
     */
    final String url;
    final MultiPoolProvider provider;
    /**
     * Set as the owner id on every BalanceExtendedDb built here.
     */
    final String uniqueId;

    DashboardResultCallback(StatsListener statsListener, WalletDb wallet, String url, MultiPoolProvider provider, String uniqueId) {
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onError(Exception exception) {
        // Posting to the main thread keeps every listener call on one thread, whether the batch
        // failed or succeeded.
        ThreadUtil.Companion.runOnMainThread(() -> {
            this.statsListener.onStats(new StatsDb(this.wallet));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {

        // The batch results are keyed by request URL, and a missing or null entry falls through to
        // onError at the end.
        final Object ob = resultObjects.get(url);

        if (ob != null) {
            MultiPoolUserDashboardResponse response = (MultiPoolUserDashboardResponse) ob;

            Map<String, MultiPoolCurrency> currency = response.getCurrency();
            Collection<BalanceExtendedDb> balancesColl = new ArrayList<>(currency.size());
            for (Map.Entry<String, MultiPoolCurrency> balanceEntry : currency.entrySet()) {
                String val = balanceEntry.getValue().getConfirmed_rewards();
                // A null reward becomes 0, and a non-numeric string makes parseDouble throw
                // NumberFormatException; for example, "0.5" gives 0.5f.
                float balance = val == null
                        ? 0 : (float) Double.parseDouble(val);

                // The currency key is compared with each coin's getServer() value; when nothing
                // matches, or the match has no name, the raw key is used, so an unknown key "abc"
                // stays "abc".
                CoinInfo coinInfo = CollectionsKt.firstOrNull(this.provider.getCoins(), (coin) ->
                        Intrinsics.areEqual(coin.getServer(), balanceEntry.getKey()));
                String coinName = coinInfo == null ? null : coinInfo.getName();
                coinName = coinName == null ? balanceEntry.getKey() : coinName;
                balancesColl.add(new BalanceExtendedDb(this.uniqueId, coinName, balance, StatsDb.Companion.getNoDataFloat()));
            }

            // filter out records with no balance
            Collection<BalanceExtendedDb> balancesFiltered = CollectionsKt.filter(balancesColl, it -> it.getBalanceUnpaid() > 0 || it.getBalanceUnconfirmed() > 0);
            // sort the balances by their descending order of balanceUnpaid
            List<BalanceExtendedDb> balances = CollectionsKt.sortedWith(balancesFiltered, (o, o1) -> -Float.compare(o.getBalanceUnpaid(), o1.getBalanceUnpaid()));
            List<WorkerDb> workers;
            // Comparing with true turns the nullable result into a plain test, so a null workers
            // list and an empty one both take the else branch and give an empty list.
            if (Intrinsics.areEqual(response.getWorkers() == null ? null : !response.getWorkers().isEmpty(), true)) {

                //noinspection ConstantConditions
                Iterable<HashMap<String, MultiPoolWorker>> hashrateMap = response.getWorkers();
                Collection<WorkerDb> dataNew = new ArrayList<>();
                for (HashMap<String, MultiPoolWorker> workerHashMap : hashrateMap) {

                    Collection<WorkerDb> workers2 = new ArrayList<>(workerHashMap.size());

                    for (Map.Entry<String, MultiPoolWorker> entryWorker : workerHashMap.entrySet()) {
                        // The pattern carries no zone, and null is passed as the third argument to
                        // parseTimestamp.
                        final long lastShare = FormatUtils.INSTANCE.parseTimestamp(entryWorker.getValue().getLast_share(), "yyyy-MM-dd'T'HH:mm:ss", null);

                        // sum of the first value of every hashrate entry
                        final Float hashrateTotal;
                        if (entryWorker.getValue().getHashrate() == null) {
                            hashrateTotal = null;
                        } else {
                            double sum = 0.0;
                            for (Map<String, String> hashEntry : entryWorker.getValue().getHashrate()) {
                                // Only the first value of each map is read; an empty map makes
                                // first() throw NoSuchElementException.
                                sum += Double.parseDouble(CollectionsKt.first(hashEntry.values()));
                            }
                            hashrateTotal = (float) sum;
                        }

                        // For example, entries [{a=1.5}, {b=2}] give a total of 3.5 and the text
                        // "a, b"; a limit of -1 means the text is never cut, so the "..." marker
                        // is not used.
                        final String hashrate = entryWorker.getValue().getHashrate() == null ? null
                                : CollectionsKt.joinToString(entryWorker.getValue().getHashrate(), ", ", "", "", -1, "...",
                                hash -> {
                                    //noinspection ConstantConditions
                                    return CollectionsKt.first(hash.keySet());
                                });


                        // A null hashrate list gives null text and a total of 0, and the fourth
                        // argument is set to the no-data marker.
                        final WorkerDb worker = new WorkerDb(entryWorker.getKey(),
                                hashrate,
                                hashrateTotal == null ? 0 : hashrateTotal,
                                StatsDb.Companion.getNoDataLong(),
                                lastShare);
                        workers2.add(worker);
                    }
                    dataNew.addAll(workers2);
                }
                // Workers from all maps are merged in order into one list; each map's workers2
                // list only stages that map's rows.
                workers = new ArrayList<>(dataNew);

            } else {
                workers = CollectionsKt.emptyList();
            }

            // The wallet is a Realm object tied to its thread, so it is read only inside this
            // main-thread block.
            ThreadUtil.Companion.runOnMainThread(() -> {
                // A wallet that was deleted, or whose Realm was closed, after the request started
                // cannot be read, so onError reports stats built from the wallet alone instead.
                if (!this.wallet.isValid()) {
                    this.onError(new Exception("Invalid wallet"));
                    return Unit.INSTANCE;
                }
                String walletId = this.wallet.getUniqueId();
                float balanceUnpaid = 0;
                float balanceUnconfirmed = 0.0F;
                int hashrate = 0;
                int hashrate2 = 0;
                long paidTotal = 0;
                long paidLast = 0;
                float lastShareTime = 0.0F;

                RealmList<BalanceExtendedDb> balances2;
                // Fresh RealmLists wrap the lists already computed off the main thread, because
                // the StatsDb constructor takes RealmList arguments.
                balances2 = new RealmList<>();
                balances2.addAll(balances);

                RealmList<WorkerDb> workers2;
                workers2 = new RealmList<>();
                workers2.addAll(workers);

                // the mask 1021 leaves every argument except the id, balances and workers at its default
                StatsDb statsDb2 = new StatsDb(System.currentTimeMillis(), walletId, StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), balances2, workers2);
                statsListener.onStats(statsDb2);

                return Unit.INSTANCE;
            });
        } else {
            // onError posts to the main thread itself, so it can be called from here directly.
            this.onError(new Exception());
        }
    }
}

/*
 * Turns one account stats response into a StatsDb for a wallet. RequestBatch calls onSuccess or
 * onError. onSuccess takes the parsed response from the result map by the request key. It builds
 * worker records, sums PPLNS and solo hashrates, finds the most recent worker heartbeat and
 * converts payments through the provider, then posts an AccountStatsWithWorkers task to the main
 * thread. A failure posts an ErrorStats task to the main thread instead, so the StatsListener is
 * only reached through runOnMainThread.
 */
package valbenia.provider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyDefaultHashrate;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyHashrate;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyModeStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyPayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyStatsResponce;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyWorker;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.util.ThreadUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

public final class AccountStatsListener
        implements RequestBatch.RequestCallback {

    private final StatsListener listener;

    /**
     * Key of this request's result in the batch map; requestBalance passes the request URL.
     */
    private final String key;
    private final WalletDb wallet;
    /**
     * Used only to convert payments through transactionsFor.
     */
    private final WoolypoolyComProvider provider;
    /**
     * Supplies the balance corrector, which is cast to long before payment amounts are divided by
     * it.
     */
    private final CoinInfo coin;
    private final String address;
    private final String uniqueId;

    AccountStatsListener(StatsListener listener, WalletDb wallet, String id, WoolypoolyComProvider provider, String address, CoinInfo hr, String uniqueId) {
        this.listener = listener;
        this.wallet = wallet;
        this.key = id;
        this.provider = provider;
        this.address = address;
        this.coin = hr;
        this.uniqueId = uniqueId;
    }


    @Override
    public void onError(Exception exception) {
        ThreadUtil.Companion.runOnMainThread(new ErrorStats(listener, wallet));
    }


    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        // The batch result map is keyed by request id, and a missing entry is handled like a
        // failed load.
        Object statsResponse = resultObjects.get(key);


        if (statsResponse == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }

        // A result of any other type is not rejected. responce becomes null, and the code below
        // then yields no workers, null hashrates and no transactions while still reporting
        // success.
        WoolypoolyStatsResponce responce = statsResponse instanceof WoolypoolyStatsResponce ? (WoolypoolyStatsResponce) statsResponse : null;
        Iterable<WoolypoolyWorker> workersResponce = responce == null ? null : responce.getWorkers();
        List<WorkerDb> workers = null;

        if (workersResponce != null) {
            workers = new ArrayList<WorkerDb>();
            for (WoolypoolyWorker wr : workersResponce) {
                // Workers without a name are skipped. A missing hashrate becomes 0, and a missing
                // last beat becomes the no-data marker.
                String name = wr.getWorker();

                // Worker heartbeats come in seconds and are stored so, as the account's latest beat is
                WorkerDb worker = name == null ? null: new WorkerDb(name, wr.getMode(), wr.getHr() == null ? 0.0F : (float) wr.getHr().doubleValue(), StatsDb.Companion.getNoDataLong(), wr.getLastBeat() == null ? StatsDb.Companion.getNoDataLong() : (long) wr.getLastBeat().doubleValue());

                if (worker != null) {
                    workers.add(worker);
                }
            }
        }
        // The task always gets a list, which is empty when the response had no worker array.
        List<WorkerDb> nexWorkers = workers == null ? CollectionsKt.<WorkerDb>emptyList() : workers;
        WoolypoolyModeStats modeStas = responce == null ? null : responce.getMode_stats();
        WoolypoolyDefaultHashrate pplns = modeStas == null ? null : modeStas.getPplns();
        WoolypoolyHashrate pplnsCurrent = pplns == null ? null : pplns.getDefault();


        // The current hashrate exists only if the PPLNS current value exists, and solo is then
        // added with null counted as 0. For example, PPLNS 100.0 and no solo gives 100.0, while a
        // missing PPLNS value leaves the total null even when solo has one.
        Double pplnsHashrate = pplnsCurrent == null ? null : pplnsCurrent.getCurrentHashrate();
        Double currentHashrate = null;
        if (pplnsHashrate != null) {
            // modeStas cannot be null here, because a non-null PPLNS value was read through it.
            WoolypoolyDefaultHashrate solo = modeStas.getSolo();
            WoolypoolyHashrate soloCurrent = solo == null ? null : solo.getDefault();
            Double soloHashrate = soloCurrent == null ? null : soloCurrent.getCurrentHashrate();
            currentHashrate = pplnsHashrate + (soloHashrate == null ? 0.0 : soloHashrate);
        }
        WoolypoolyDefaultHashrate pplnsForDay = modeStas == null ? null : modeStas.getPplns();
        WoolypoolyHashrate pplnsDay = pplnsForDay == null ? null : pplnsForDay.getDefault();

        Double dayPplnsHashrate = pplnsDay == null ? null : pplnsDay.getDayHashrate();


        // The day figure follows the same rule through getDayHashrate: no PPLNS value means null,
        // and a missing solo value counts as 0.
        Double dayHashrate = null;
        if (dayPplnsHashrate != null) {
            WoolypoolyDefaultHashrate solo = modeStas.getSolo();
            WoolypoolyHashrate soloDay = solo == null ? null : solo.getDefault();
            Double soloDayHashrate = soloDay == null ? null : soloDay.getDayHashrate();
            dayHashrate = dayPplnsHashrate + (soloDayHashrate == null ? 0.0 : soloDayHashrate);
        }

        // Worker with the most recent heartbeat; the first one wins on ties
        WoolypoolyWorker maxBeatWr = null;
        if (responce != null) {
            Iterable<WoolypoolyWorker> responce1 = responce.getWorkers();
            if (responce1 != null) {
                Iterator<WoolypoolyWorker> iterator = responce1.iterator();
                if (iterator.hasNext()) {
                    maxBeatWr = iterator.next();
                    Double firstBeat = maxBeatWr.getLastBeat();
                    // A null beat counts as 0.0 only for the comparison. Because the test is
                    // strict less-than, a later equal beat never replaces the current one. For
                    // example, beats null, 5.0, 5.0 select the second worker.
                    double maxBeat = firstBeat == null ? 0.0 : firstBeat;
                    while (iterator.hasNext()) {
                        WoolypoolyWorker next = iterator.next();
                        Double nextBeat = next.getLastBeat();
                        double beat = nextBeat == null ? 0.0 : nextBeat;
                        if (Double.compare(maxBeat, beat) < 0) {
                            maxBeatWr = next;
                            maxBeat = beat;
                        }
                    }
                }
            }
        }


        // The chosen worker's raw beat is used, so if every beat was null the result is null
        // rather than 0. A present beat is truncated from double to long.
        Long latestBeat = maxBeatWr == null || maxBeatWr.getLastBeat() == null ? null : (long) maxBeatWr.getLastBeat().doubleValue();
        RealmList<TransactionDb> transactionsDb = null;
        if (responce != null) {
            List<WoolypoolyPayment> payments = responce.getPayments();
            // Payments are converted only when the list is present. Otherwise transactionsDb stays
            // null and is passed on as it is.
            transactionsDb = payments == null ? null : WoolypoolyComProvider.transactionsFor(provider,payments,address, (long) coin.getBalanceCorrector());
        }

        // All derived values go to the main-thread task, and nothing is reported from this thread
        // on success.
        ThreadUtil.Companion.runOnMainThread(new AccountStatsWithWorkers(this.wallet, transactionsDb, this.uniqueId, currentHashrate, dayHashrate, latestBeat, responce, listener, nexWorkers));
    }


}

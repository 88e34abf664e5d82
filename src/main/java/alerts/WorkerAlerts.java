/*
 * Turns a wallet's alert settings and its stored mining stats into a list of Alert values. The
 * constructor copies the switches and thresholds from Settings into final fields, so a new
 * instance is needed to see changed settings. checkStats takes the two newest stats snapshots and
 * passes their worker lists to compareWorkers. compareWorkers reports workers that appear, vanish
 * or stop hashing, and then hashrate changes that exceed the thresholds. checkBlocksFound is
 * separate and reports newly found blocks only for solo-mining wallets.
 */
package alerts;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.entity.WalletType;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WorkerAlerts {

    private final boolean workerOffline;
    private final boolean hashrateDrop;
    private final boolean hashrateIncrease;
    private final float hashrateDropThreshold;
    private final float hashrateIncreaseThreshold;
    /**
     * True only when block checks are enabled in settings and the wallet's type pays out as solo;
     * it gates every BlockFound alert.
     */
    private final boolean soloMining;

    public WorkerAlerts(Wallet wallet, Settings settings) {
        this.workerOffline = settings.getWorkerOffline();
        this.hashrateDrop = settings.getHashrateDrop();
        this.hashrateIncrease = settings.getHashrateIncrease();
        this.hashrateDropThreshold = settings.getHashrateDropThreshold();
        this.hashrateIncreaseThreshold = settings.getHashrateIncreaseThreshold();
        boolean solo = false;
        // When the wallet type is null the left side becomes null, and null == SOLO is false, so
        // such wallets never count as solo.
        if (settings.getBlocksFindCheck()) {
            WalletType walletType = wallet.getWalletType();
            solo = (walletType == null ? null : walletType.getPaymentType()) == PaymentOption.SOLO;
        }
        this.soloMining = solo;
    }

    /**
     * Check new 'blocks' count.
     *
     * @param oldBlocks old ones
     * @param newBlocks new ones
     * @return list of block-found alert
     */
    public final List<Alert> checkBlocksFound(int oldBlocks, int newBlocks) {
        List<Alert> ret = new ArrayList<>();
        // Both counts must be positive, so a first reading with oldBlocks 0 raises nothing; for
        // example old 3 and new 5 yields one BlockFound with difference 2.
        boolean foundOne = newBlocks > 0 && oldBlocks > 0 && newBlocks > oldBlocks;
        if (this.soloMining && foundOne) {
            ret.add(new Alert.BlockFound(newBlocks - oldBlocks));
        }
        return ret;
    }

    /**
     * Compare last stats with previous one.
     *
     * @param stats all stats
     * @return list of alerts
     */
    public final List<Alert> checkStats(RealmResults<StatsDb> stats) {
        List<WorkerDb> prevWorkers = null;
        List<WorkerDb> lastWorkers;
        StatsDb lastStats;
        // Treats index 0 as the latest snapshot and index 1 as the one before it, so the results
        // must be sorted newest first.
        if (stats != null && (lastStats = stats.first()) != null) {
            lastWorkers = lastStats.getWorkers();
        } else {
            lastWorkers = null;
        }
        // Missing stats or a null worker list become empty lists, so compareWorkers never receives
        // null.
        if (lastWorkers == null) {
            lastWorkers = CollectionsKt.emptyList();
        }
        if (stats != null && stats.size() > 1) {
            StatsDb statsDb = stats.get(1);
            if (statsDb != null) {
                prevWorkers = statsDb.getWorkers();
            }
        }
        return this.compareWorkers(lastWorkers, prevWorkers == null ? CollectionsKt.emptyList() : prevWorkers);
    }

    /**
     * Builds alerts in a fixed order: workers that came online, workers that dropped out of the
     * list, listed workers whose hashrate fell to zero, then hashrate increases and drops.
     */
    public final List<Alert> compareWorkers(List<? extends WorkerDb> last, List<? extends WorkerDb> previous) {
        List<Alert> ret = new ArrayList<>();
        // With nothing on either side there is nothing to compare, so no alerts are produced.
        if (last.isEmpty() && previous.isEmpty()) {
            return ret;
        }
        if (this.workerOffline) {
            // removeAll matches through WorkerDb.equals, so what counts as a new or vanished
            // worker depends on that equality, not on the name.
            List<WorkerDb> newWorkerList = CollectionsKt.toMutableList(last);
            newWorkerList.removeAll(previous);
            if (!newWorkerList.isEmpty()) {
                Collection<Alert> onlineAlerts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newWorkerList, 10));
                for (WorkerDb worker : newWorkerList) {
                    onlineAlerts.add(new Alert.WorkerOnline(worker.getName()));
                }
                ret.addAll(onlineAlerts);
            }
            // The reverse difference: workers in the previous snapshot but absent from the latest
            // one are reported offline.
            List<WorkerDb> offlineWorkerList = CollectionsKt.toMutableList(previous);
            offlineWorkerList.removeAll(last);
            if (!offlineWorkerList.isEmpty()) {
                Collection<Alert> offlineAlerts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(offlineWorkerList, 10));
                for (WorkerDb worker : offlineWorkerList) {
                    offlineAlerts.add(new Alert.WorkerOffline(worker.getName()));
                }
                ret.addAll(offlineAlerts);
            }
            // workers still listed but reporting no hashrate
            List<WorkerDb> onlineWorkerList = new ArrayList<>();
            for (WorkerDb worker : last) {
                // A worker can stay in the list while reporting 0 or the offline marker hashrate;
                // these are gathered here and checked against the previous snapshot.
                if (worker.getCurrentHashrate() == 0.0f
                        || worker.getCurrentHashrate() == StatsDb.Companion.getOfflineHashrate()) {
                    onlineWorkerList.add(worker);
                }
            }
            if (!onlineWorkerList.isEmpty()) {
                for (WorkerDb onlineWorker : onlineWorkerList) {
                    WorkerDb prevWorker = null;
                    for (WorkerDb worker : previous) {
                        if (Intrinsics.areEqual(worker.getName(), onlineWorker.getName())) {
                            prevWorker = worker;
                            break;
                        }
                    }
                    // Reported offline only if the worker, found by name, had a real hashrate
                    // before, so a worker that was already idle is not reported again.
                    if (prevWorker != null && prevWorker.getCurrentHashrate() != 0.0f
                            && prevWorker.getCurrentHashrate() != StatsDb.Companion.getOfflineHashrate()) {
                        ret.add(new Alert.WorkerOffline(onlineWorker.getName()));
                    }
                }
            }
        }
        // Workers are matched by name. Those with no previous entry, or with a current or previous
        // hashrate of 0 or -1, are skipped.
        if (this.hashrateDrop || this.hashrateIncrease) {
            for (WorkerDb onlineWorker : last) {
                WorkerDb prevWorker = null;
                for (WorkerDb worker : previous) {
                    if (Intrinsics.areEqual(worker.getName(), onlineWorker.getName())) {
                        prevWorker = worker;
                        break;
                    }
                }
                if (prevWorker == null || onlineWorker.getCurrentHashrate() == 0.0f
                        || onlineWorker.getCurrentHashrate() == -1.0f
                        || prevWorker.getCurrentHashrate() == 0.0f
                        || prevWorker.getCurrentHashrate() == -1.0f) {
                    continue;
                }
                float currentHashrate = onlineWorker.getCurrentHashrate();
                // Current hashrate as a percentage of the previous one; for example 150 after 200
                // gives 75, and 130 after 100 gives 130.
                float percents = currentHashrate * 100.0f / prevWorker.getCurrentHashrate();
                if (percents > 100.0f) {
                    float thresholdPercentage = percents - 100.0f;
                    // The change must strictly exceed the threshold and is truncated to int; 130
                    // percent with a threshold of 20 yields an increase of 30, while a change
                    // equal to the threshold yields nothing.
                    if (thresholdPercentage > this.hashrateIncreaseThreshold && this.hashrateIncrease) {
                        ret.add(new Alert.HashrateIncrease(onlineWorker.getName(), onlineWorker.getCurrentHashrate(), (int) thresholdPercentage));
                    }
                    continue;
                }
                // Exactly 100 percent falls through both branches and raises no alert; 75 percent
                // with a drop threshold of 20 yields a drop of 25.
                if (percents < 100.0f) {
                    float thresholdPercentage = 100.0f - percents;
                    if (thresholdPercentage > this.hashrateDropThreshold && this.hashrateDrop) {
                        ret.add(new Alert.HashrateDrop(onlineWorker.getName(), onlineWorker.getCurrentHashrate(), (int) thresholdPercentage));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The private constructor means only the nested classes below can extend Alert, so callers can
     * handle each kind by type.
     */
    public static abstract class Alert {

        private Alert() {
        }

        /**
         * Holds the worker's latest hashrate, not the previous one, and the truncated percentage
         * rise above the prior value.
         */
        public static final class HashrateIncrease extends Alert {
            private final String workerName;
            private final float hashrate;
            private final int percentChange;

            public HashrateIncrease(String workerName, float hashrate, int percentChange) {
                super();
                this.workerName = workerName;
                this.hashrate = hashrate;
                this.percentChange = percentChange;
            }

            public final int getPercentChange() {
                return this.percentChange;
            }

            public final float getHashrate() {
                return this.hashrate;
            }

            public final String getWorkerName() {
                return this.workerName;
            }
        }

        /**
         * Holds the worker's latest hashrate and the truncated percentage fall below the prior
         * value.
         */
        public static final class HashrateDrop extends Alert {
            private final String workerName;
            private final float hashrate;
            private final int percentChange;

            public HashrateDrop(String workerName, float hashrate, int percentChange) {
                super();
                this.workerName = workerName;
                this.hashrate = hashrate;
                this.percentChange = percentChange;
            }

            public final int getPercentChange() {
                return this.percentChange;
            }

            public final float getHashrate() {
                return this.hashrate;
            }

            public final String getWorkerName() {
                return this.workerName;
            }
        }

        /**
         * difference is newBlocks minus oldBlocks and is always positive when created by
         * checkBlocksFound.
         */
        public static final class BlockFound extends Alert {
            private final int difference;

            public BlockFound(int difference) {
                super();
                this.difference = difference;
            }

            public final int getDifference() {
                return this.difference;
            }
        }

        /**
         * Raised both for a worker missing from the latest list and for a listed worker whose
         * hashrate fell to zero.
         */
        public static final class WorkerOffline extends Alert {
            private final String workerName;

            public WorkerOffline(String workerName) {
                super();
                this.workerName = workerName;
            }

            public final String getWorkerName() {
                return this.workerName;
            }
        }

        public static final class WorkerOnline extends Alert {
            private final String workerName;

            public WorkerOnline(String workerName) {
                super();
                this.workerName = workerName;
            }

            public final String getWorkerName() {
                return this.workerName;
            }
        }

    }

}

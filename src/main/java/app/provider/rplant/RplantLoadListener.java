package app.provider.rplant;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;

import app.coin.StatsListener;
import app.realm.RealmExtensionsKt;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant.RplantGeneralResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant.RplantMiner;

import kotlin.text.StringsKt;

import io.realm.Realm;
import io.realm.RealmList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.RequestBatch;

/**
 * Every path ends in exactly one onStats call on the main thread. Errors and unusable responses
 * give an empty StatsDb rather than no call.
 */
public final class RplantLoadListener implements RequestBatch.RequestCallback {
    final StatsListener $statsListener;
    final WalletDb $wallet;
    final String $requestAddress;
    final String $address;
    final String $uniqueId;

    RplantLoadListener(StatsListener statsListener, WalletDb walletDb, String requestAddress, String address, String uniqueId) {
        this.$statsListener = statsListener;
        this.$wallet = walletDb;
        this.$requestAddress = requestAddress;
        this.$address = address;
        this.$uniqueId = uniqueId;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        ThreadUtil.Companion.runOnMainThread(() -> {
            this.$statsListener.onStats(new StatsDb(this.$wallet));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        // A missing entry for this URL is handled as a failure, which delivers empty stats.
        if (resultObjects.get(this.$requestAddress) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object obj = resultObjects.get(this.$requestAddress);
        // A result of another type becomes null. Every later field then falls back to zero, empty
        // or the not-available marker instead of failing.
        RplantGeneralResponse rplantGeneralResponse = obj instanceof RplantGeneralResponse ? (RplantGeneralResponse) obj : null;
        FloatRef workersTotal = new FloatRef();
        RplantMiner miner = rplantGeneralResponse == null ? null : rplantGeneralResponse.getMiner();
        List<WorkerDb> workerList = null;
        Iterable workers;
        if (miner != null && (workers = miner.getWorkers()) != null) {
            workerList = new ArrayList<>();
            // Each worker entry is a colon-separated list of fields
            for (String worker : (Iterable<String>) workers) {
                WorkerDb workerDb;
                try {
                    // Field 0 is the name, field 1 the worker rate, and field 5 is added to the
                    // workers total. For "w1:12.5:a:b:c:3.0" the total grows by 3.0. With fewer
                    // than six fields, get(5) throws before the total changes, and the worker is
                    // skipped.
                    List parts = StringsKt.split(worker, new String[]{":"}, false, 0);
                    float total = workersTotal.element;
                    Float value = StringsKt.toFloatOrNull((String) parts.get(5));
                    workersTotal.element = total + (value == null ? 0.0F : value.floatValue());
                    Float workerRate = StringsKt.toFloatOrNull((String) parts.get(1));
                    workerDb = new WorkerDb((String) parts.get(0), null, workerRate == null ? 0.0F : workerRate.floatValue(), 0L, 0L, 26, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    workerDb = null;
                }
                if (workerDb != null) {
                    workerList.add(workerDb);
                }
            }
        }
        // A missing miner or worker list gives an empty list, never null.
        final List<WorkerDb> workerItems = workerList == null ? CollectionsKt.emptyList() : workerList;
        List<TransactionDb> transactionList = null;
        if (rplantGeneralResponse != null) {
            Iterable payments = rplantGeneralResponse.getPayments();
            if (payments != null) {
                String address = this.$address;
                transactionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payments, 10));
                // Each payment entry is "time in seconds:amount:transaction"
                for (String payment : (Iterable<String>) payments) {
                    List parts = StringsKt.split(payment, new String[]{":"}, false, 0);
                    String timeText = (String) CollectionsKt.getOrNull(parts, 0);
                    Long time;
                    Long seconds;
                    if (timeText != null && (seconds = StringsKt.toLongOrNull(timeText)) != null) {
                        // Seconds become milliseconds: 1600000000 becomes 1600000000000.
                        time = seconds * 1000;
                    } else {
                        time = null;
                    }
                    // A missing or unparsable time is stamped with the current time, so the
                    // payment is still kept.
                    long timestamp = time == null ? System.currentTimeMillis() : time.longValue();
                    String amountText = (String) CollectionsKt.getOrNull(parts, 1);
                    double amount;
                    Double parsedAmount;
                    if (amountText != null && (parsedAmount = StringsKt.toDoubleOrNull(amountText)) != null) {
                        amount = parsedAmount;
                    } else {
                        // A missing amount becomes 0.0 and a missing transaction becomes an empty
                        // string. Unlike workers, no payment entry is ever dropped.
                        amount = 0.0;
                    }
                    String transaction = (String) CollectionsKt.getOrNull(parts, 2);
                    if (transaction == null) {
                        transaction = "";
                    }
                    transactionList.add(new TransactionDb(address, amount, timestamp, transaction));
                }
            }
        }
        final List<TransactionDb> transactionItems = transactionList == null ? CollectionsKt.emptyList() : transactionList;
        // The transactions are written to Realm before stats are delivered, and both happen on the
        // main thread.
        ThreadUtil.Companion.runOnMainThread(() -> {
            RealmList<TransactionDb> realmTransactions = new RealmList<>();
            realmTransactions.addAll(transactionItems);
            TransactionsDb transactionsDb = new TransactionsDb(this.$wallet, realmTransactions);
            RealmExtensionsKt.writeToDefaultRealm(it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                RealmExtensionsKt.saveTransactions((Realm) it, transactionsDb, null);
                return Unit.INSTANCE;
            });
            String uniqueId = this.$uniqueId;
            Double hr;
            RplantMiner hashrateMiner;
            if (rplantGeneralResponse != null && (hashrateMiner = rplantGeneralResponse.getMiner()) != null) {
                hr = hashrateMiner.getHr();
            } else {
                hr = null;
            }
            // A missing hashrate becomes 0, while missing shares below become the not-available
            // marker. The fallbacks differ on purpose of the code as shown.
            float hashrate = hr == null ? 0.0F : (float) hr.doubleValue();
            // This is the sum of field 5 over the parsed workers, kept separate from the miner's
            // own hr.
            float workersHashrate = workersTotal.element;
            RplantMiner sharesMiner = rplantGeneralResponse == null ? null : rplantGeneralResponse.getMiner();
            Long shares;
            Double totalShares;
            if (sharesMiner != null && (totalShares = sharesMiner.getTotalShares()) != null) {
                // Shares are truncated toward zero, so 10.7 becomes 10.
                shares = (long) totalShares.doubleValue();
            } else {
                shares = null;
            }
            long sharesCount = shares == null ? StatsDb.Companion.getNoDataLong() : shares.longValue();
            Double balance;
            RplantMiner balanceMiner;
            if (rplantGeneralResponse != null && (balanceMiner = rplantGeneralResponse.getMiner()) != null) {
                balance = balanceMiner.getBalance();
            } else {
                balance = null;
            }
            float balanceValue = balance == null ? 0.0F : (float) balance.doubleValue();
            Double immature = null;
            if (rplantGeneralResponse != null) {
                RplantMiner immatureMiner = rplantGeneralResponse.getMiner();
                if (immatureMiner != null) {
                    immature = immatureMiner.getImmature();
                }
            }
            float immatureValue = immature == null ? 0.0F : (float) immature.doubleValue();
            RealmList<WorkerDb> realmWorkers = new RealmList<>();
            realmWorkers.addAll(workerItems);
            StatsDb statsDb = new StatsDb(System.currentTimeMillis(), uniqueId, hashrate, workersHashrate, StatsDb.defaultInt(), StatsDb.defaultInt(), sharesCount, StatsDb.defaultLong(), balanceValue, immatureValue, realmWorkers);
            this.$statsListener.onStats(statsDb);
            return Unit.INSTANCE;
        });
    }
}

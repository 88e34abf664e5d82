/*
 * Main-thread task that saves an account's payments and then reports its stats.
 * AccountStatsListener builds it with values already derived from the response. invoke runs
 * createStats, which writes the transactions to the default Realm through SaveTransactions and
 * then builds the StatsDb and passes it to the StatsListener.
 */
package valbenia.provider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyStatsResponce;

import app.coin.StatsListener;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class AccountStatsWithWorkers extends Lambda implements Function0 {

    /**
     * May be null when the response had no payments; it is wrapped into TransactionsDb regardless.
     */
    private final RealmList<TransactionDb> transactions;
    private final String uniqueId;
    private final Double currentHashrate;
    private final Double dayHashrate;
    private final Long latestBeat;
    private final WoolypoolyStatsResponce statsResponse;
    private final List<WorkerDb> workers;
    private final StatsListener listener;
    private final WalletDb wallet;

    AccountStatsWithWorkers(WalletDb wallet, RealmList<TransactionDb> transactions, String uniqueId, Double currentHashrate, Double dayHashrate, Long latestBeat, WoolypoolyStatsResponce statsResponse, StatsListener listener, List<WorkerDb> workers) {
        // Arity 0 matches Function0, so the task takes no argument.
        super(0);
        this.transactions = transactions;
        this.wallet = wallet;
        this.uniqueId = uniqueId;
        this.currentHashrate = currentHashrate;
        this.dayHashrate = dayHashrate;
        this.latestBeat = latestBeat;
        this.statsResponse = statsResponse;
        this.workers = workers;
        this.listener = listener;
    }

    public final void createStats() {
        TransactionsDb transactionDb = new TransactionsDb(this.wallet, this.transactions);
        // The Realm write is issued before the listener is called within the same createStats run.
        RealmExtensionsKt.writeToDefaultRealm(new SaveTransactions(transactionDb));
        WoolypoolyStats stats = statsResponse == null ? null : statsResponse.getStats();
        // Balance and immature balance are both read from the same stats object.
        Double balance = stats == null ? null : stats.getBalance();
        WoolypoolyStats immatureStats = statsResponse == null ? null : statsResponse.getStats();
        Double immatureBalance = immatureStats == null ? null : immatureStats.getImmature_balance();
        // Workers are copied into a new RealmList for the StatsDb.
        RealmList<WorkerDb> workerList = new RealmList<>();
        workerList.addAll(this.workers);
        // Missing values get different defaults. Null hashrates and a null balance become 0.0F, a
        // null latest beat becomes the no-data long, and a null immature balance becomes the
        // no-data float. The two int fields and one long field are never filled from the response
        // and take the StatsDb defaults. The timestamp is taken when the task runs, not when the
        // response arrived.
        StatsDb statsDb = new StatsDb(System.currentTimeMillis(), this.uniqueId, this.currentHashrate == null ? 0.0F : (float) this.currentHashrate.doubleValue(), this.dayHashrate == null ? 0.0F : (float) this.dayHashrate.doubleValue(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), this.latestBeat == null ? StatsDb.Companion.getNoDataLong() : this.latestBeat, balance == null ? 0.0F : (float) balance.doubleValue(), immatureBalance == null ? StatsDb.Companion.getNoDataFloat() : (float) immatureBalance.doubleValue(), workerList);
        this.listener.onStats(statsDb);
    }

    @Override
    public Object invoke() {
        this.createStats();
        return Unit.INSTANCE;
    }
}

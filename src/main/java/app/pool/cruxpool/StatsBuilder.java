/*
 * Builds and delivers the stats for a successful account load, running on the main thread.
 * AccountLoadCallback gathers hashrates, workers, the share total and converted payments.
 * buildAndReport first saves the payments for the wallet in the default Realm through
 * TransactionWriter, then derives the balance from the response and passes one StatsDb to the
 * listener. invoke simply runs buildAndReport.
 */
package app.pool.cruxpool;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolStats;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

final class StatsBuilder extends Lambda implements Function0 {
    final CoinInfo coin;
    final float currentHashrate;
    /**
     * Holder of the summed worker shares from AccountLoadCallback; its element is read only when
     * the stats are built.
     */
    final Ref.LongRef counter;
    final float realTimeHashrate;
    final CruxpoolAccountResponse response;
    final StatsListener statsListener;
    final RealmList<TransactionDb> transactions;
    final WalletDb wallet;
    final List<WorkerDb> workers;

    StatsBuilder(WalletDb wallet, RealmList<TransactionDb> transactions, CruxpoolAccountResponse response, CoinInfo coin, float realTimeHashrate, float currentHashrate, Ref.LongRef counter, StatsListener statsListener, List<? extends WorkerDb> workers) {
        super(0);
        this.wallet = wallet;
        this.transactions = transactions;
        this.response = response;
        this.coin = coin;
        this.realTimeHashrate = realTimeHashrate;
        this.currentHashrate = currentHashrate;
        this.counter = counter;
        this.statsListener = statsListener;
        this.workers = (List<WorkerDb>) workers;
    }

    public final void buildAndReport() {
        TransactionsDb transactionsDb = new TransactionsDb(this.wallet, this.transactions);
        // Payments are written before the stats are reported, so they are stored even though the
        // StatsDb itself carries none.
        RealmExtensionsKt.writeToDefaultRealm(new TransactionWriter(transactionsDb));
        String coinId = this.wallet.getUniqueId();
        CruxpoolAccountResponse cruxpoolAccountResponse = this.response;
        String balance = null;
        CruxpoolStats stats = cruxpoolAccountResponse == null ? null : cruxpoolAccountResponse.getStats();
        if (stats != null) {
            balance = stats.getBalance();
        }
        Double balanceValue = null;
        // A missing stats block, a missing balance or a string that does not parse as a float
        // gives a balance of 0.0f.
        if (balance != null) {
            Float parsedBalance = StringsKt.toFloatOrNull(balance);
            if (parsedBalance != null) {
                // The parsed balance is divided by the coin's balance corrector, e.g. a balance
                // string of 2500000000 with a corrector of 1.0E9 gives 2.5.
                balanceValue = Double.valueOf(((double) ((float) ((double) parsedBalance.floatValue()))) / this.coin.getBalanceCorrector());
            }
        }
        float balance2 = balanceValue == null ? 0.0f : (float) balanceValue.doubleValue();
        RealmList workers2 = new RealmList();
        // Workers are copied into a new RealmList for the StatsDb, whose timestamp is taken when
        // this task runs rather than when the response arrived.
        workers2.addAll(this.workers);
        // 1713 is the default-argument mask for the constructor
        this.statsListener.onStats(new StatsDb(System.currentTimeMillis(), coinId, this.realTimeHashrate, this.currentHashrate, StatsDb.defaultInt(), StatsDb.defaultInt(), this.counter.element, StatsDb.defaultLong(), balance2, StatsDb.defaultFloat(), workers2));
    }

    @Override
    public Object invoke() {
        buildAndReport();
        return Unit.INSTANCE;
    }
}

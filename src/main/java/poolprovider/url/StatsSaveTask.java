/*
 * Runs on the main thread after WalletStatsCallback has parsed a response, and turns the prepared
 * values into stored data and a listener callback. If the wallet is still valid, it first writes
 * any payouts through TransactionsInserter, then may store the response currency through
 * CurrencyUpdater, and finally builds a StatsDb from the totals and workers. If the wallet is no
 * longer valid, it reports the wallet-only StatsDb instead. Either way the listener receives
 * exactly one onStats call.
 */
package poolprovider.url;

import android.text.TextUtils;

import app.coin.StatsListener;
import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpResponse;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsSaveTask extends Lambda implements Function0 {
    final WalletDb wallet;
    final List<TransactionDb> transactions;
    final YiimpResponse response;
    final List<WorkerDb> workers;
    final float totalAccepted;
    final double balance;
    final double unsoldTotal;
    final StatsListener listener;

    StatsSaveTask(WalletDb wallet, List<? extends TransactionDb> transactions, YiimpResponse response, List<? extends WorkerDb> workers, float totalAccepted, double balance, double unsoldTotal, StatsListener listener) {
        super(0);
        this.wallet = wallet;
        this.transactions = (List<TransactionDb>) transactions;
        this.response = response;
        this.workers = (List<WorkerDb>) workers;
        this.totalAccepted = totalAccepted;
        this.balance = balance;
        this.unsoldTotal = unsoldTotal;
        this.listener = listener;
    }

    public final void saveStats() {
        StatsDb statsDb;
        StatsListener statsListener;
        // The wallet is a Realm object that may have been deleted between the background parse and
        // this main-thread run, so it is checked again here.
        if (this.wallet.isValid()) {
            // An empty payout list skips the write entirely rather than saving an empty
            // TransactionsDb.
            if (!this.transactions.isEmpty()) {
                // The plain list is copied into a RealmList because TransactionsInserter and
                // TransactionsDb take that type.
                RealmList<TransactionDb> txList = new RealmList<>();
                txList.addAll(this.transactions);
                RealmExtensionsKt.writeToDefaultRealm(new TransactionsInserter(this.wallet, txList));
            }

            if (this.wallet.getWalletType() != null) {
                WalletTypeDb walletType = this.wallet.getWalletType();
                CharSequence priceTag;
                if (walletType == null) {
                    priceTag = null;
                } else {
                    priceTag = walletType.getPriceTag();
                }

                // The currency is stored only for a wallet type with an empty price tag
                if (priceTag != null && priceTag.length() == 0 && this.response.getCurrency() != null
                        && !TextUtils.isEmpty(this.response.getCurrency())) {
                    RealmExtensionsKt.writeToDefaultRealm(new CurrencyUpdater(this.wallet, this.response));
                }
            }

            RealmList<WorkerDb> newWorkerList = new RealmList<>();
            newWorkerList.addAll(this.workers);
            StatsDb.StatsDbDefaults defaults;
            // Only the timestamp, wallet id, accepted total, balance, unsold total and worker list
            // carry data. Every other field gets a no-data marker, with the float marker cast to
            // int or long where the constructor needs it.
            statsDb = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), this.totalAccepted,
                    (defaults = StatsDb.Companion).getNoDataFloat(), (int) defaults.getNoDataFloat(),
                    (int) defaults.getNoDataFloat(), defaults.getNoDataLong(), (long) defaults.getNoDataFloat(),
                    (float) this.balance, (float) this.unsoldTotal, newWorkerList);
            statsListener = this.listener;
        } else {
            statsListener = this.listener;
            statsDb = new StatsDb(this.wallet);
        }

        statsListener.onStats(statsDb);
    }

    @Override
    public Object invoke() {
        this.saveStats();
        return Unit.INSTANCE;
    }
}

/*
 * Main-thread step that finishes an icemining refresh. It first writes the built payment list to
 * the default Realm, then assembles a StatsDb snapshot from the response balances and the totals
 * WalletResponseListener gathered, and hands it to the listener. The totals arrive in Kotlin Ref
 * holders filled by the listener's worker loop.
 */
package pool.icemining;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import app.coin.StatsListener;
import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining.IceminingWalletResponse;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class StatsSaveAction extends Lambda implements Function0 {
    final StatsListener statsListener;

    final LongRef sharesTotal;
    final List transactions;

    final FloatRef hashrateTotal;
    final List workers;
    final IceminingWalletResponse response;
    final WalletDb wallet;
    final LongRef lastShareTime;

    StatsSaveAction(WalletDb wallet, IceminingWalletResponse response, LongRef sharesTotal, FloatRef hashrateTotal, LongRef lastShareTime, StatsListener statsListener, List transactions, List workers) {
        super(0);
        this.wallet = wallet;
        this.response = response;
        this.sharesTotal = sharesTotal;
        this.hashrateTotal = hashrateTotal;
        this.lastShareTime = lastShareTime;
        this.statsListener = statsListener;
        this.transactions = transactions;
        this.workers = workers;
    }

    public final void saveStats() {


        // Payments are written before the stats are built and emitted.
        RealmExtensionsKt.writeToDefaultRealm(new TransactionsSaveAction(wallet, transactions));
        String uid = wallet.getUniqueId();
        float unpaid_balance;
        // A null response, or a missing balance, gives 0 rather than a no-data value.
        if (response == null) {
            unpaid_balance = 0.0F;
        } else {
            Double balance = response.getBalance();
            unpaid_balance = balance == null ? 0.0F : (float) balance.doubleValue();
        }

        float unsold_balance;
        if (response == null) {
            unsold_balance = 0.0F;
        } else {
            Double unsold = response.getUnsold();
            unsold_balance = unsold == null ? 0.0F : (float) unsold.doubleValue();
        }



        // A total below 1, as with an empty worker list where the sum stays 0, becomes the no-data
        // sentinel instead.
        long sharesPerMin = sharesTotal.element < 1L ? StatsDb.Companion.getNoDataLong() : sharesTotal.element;

        RealmList workerList;
        (workerList = new RealmList()).addAll(workers);
        // Stamped with the current time; the fields not supplied by this pool take StatsDb
        // defaults.
        StatsDb db = new StatsDb(System.currentTimeMillis(), uid, hashrateTotal.element, StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), sharesPerMin, lastShareTime.element, unpaid_balance, unsold_balance, workerList);
        statsListener.onStats(db);
    }

    @Override
    public Object invoke() {
        saveStats();
        return Unit.INSTANCE;
    }
}

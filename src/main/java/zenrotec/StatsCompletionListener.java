/*
 * Registered as the client callback for the stats request, it turns the balance and workers
 * results into one StatsDb for the stats listener. Real stats are built only when both holders
 * were filled and the wallet is still valid. In any other case, and on any exception while
 * building, the listener gets a placeholder record. That record has the current time and the
 * wallet's id, an invalid hashrate, default values elsewhere and an empty worker list. So
 * onComplete hands the listener a record whether or not the requests succeeded.
 */
package zenrotec;

import io.realm.RealmList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecWorkersResponse;

import app.coin.StatsListener;

import callbacks.CompletionCallback;

public final class StatsCompletionListener implements CompletionCallback
{

    final Ref.ObjectRef<ZenrotecBalanceResponse> balance;
    final Ref.ObjectRef<ZenrotecWorkersResponse> workers;
    final WalletDb wallet;
    final StatsListener listener;
    final ZenrotecPoolProvider provider;

    StatsCompletionListener(Ref.ObjectRef<ZenrotecBalanceResponse> balance, Ref.ObjectRef<ZenrotecWorkersResponse> workers, WalletDb wallet, StatsListener listener, ZenrotecPoolProvider provider)
    {
        this.balance = balance;
        this.workers = workers;
        this.wallet = wallet;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public void onError(Exception e)
    {
        // Errors that reach the client callback are only logged, and the listener gets no record
        // from this path.
        if (e != null)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete()
    {
        StatsListener target;
        StatsDb stats;

        // Both holders must be set. The workers holder stays null when the balance failed, because
        // the workers request is skipped in that case.
        if (this.balance.element != null && this.workers.element != null && this.wallet.isValid())
        {
            try
            {
                StatsListener statsListener = this.listener;
                ZenrotecPoolProvider poolProvider = this.provider;
                Intrinsics.checkNotNull(this.balance.element);
                ZenrotecBalanceResponse balanceResponse = this.balance.element;
                Intrinsics.checkNotNull(this.workers.element);
                // createStats also writes the chosen wallet type to Realm, so an unparsable
                // balance string or a Realm error ends in the catch below.
                statsListener.onStats(ZenrotecPoolProvider.createStats(poolProvider, balanceResponse, this.workers.element, this.wallet));
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                target = this.listener;
                stats = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());
                target.onStats(stats);
                return;
            }
        }

        target = this.listener;
        stats = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>());

        target.onStats(stats);
    }

}

/*
 * Main-thread task that requestBalance posts when the wallet is not valid, so no request is sent.
 * The StatsListener receives a StatsDb built from the wallet alone, with no hashrate, balance or
 * worker data.
 */
package valbenia.provider;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidWalletStats extends Lambda implements Function0 {


    private final StatsListener listener;
    private final WalletDb wallet;

    InvalidWalletStats(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.listener = statsListener;
        this.wallet = wallet;
    }

    public final void notifyListener() {
        this.listener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        this.notifyListener();
        return Unit.INSTANCE;
    }
}

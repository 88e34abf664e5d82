/*
 * Adapts one GET of the payments URL to the BooleanResultTask interface. Each executeWithCallback
 * call issues a fresh request with a fresh PaymentsCallback. It passes along the same formats and
 * the same counter, so repeated executions share one failure count.
 */
package app.provider.taler;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import app.coin.TransactionsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import tasks.BooleanResultTask;

public final class PaymentsTask extends BooleanResultTask {
    final String url;
    final WalletDb wallet;
    final TransactionsListener transactionsListener;
    final SimpleDateFormat format;
    final DateFormat dateFormat;
    final IntRef counter;

    PaymentsTask(String url, WalletDb wallet, TransactionsListener transactionsListener, SimpleDateFormat format, DateFormat dateFormat, IntRef counter) {
        this.url = url;
        this.wallet = wallet;
        this.transactionsListener = transactionsListener;
        this.format = format;
        this.dateFormat = dateFormat;
        this.counter = counter;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener given here is the one that PaymentsCallback completes or fails, and the
        // task itself reports nothing directly.
        NetworkHelper.get(this.url, new PaymentsCallback(this.wallet, this.transactionsListener, listener, this.format, this.dateFormat, this.counter));
    }
}

/*
 * Requests the transactions URL and sends the reply to a TransactionsFetchCallback. It passes
 * along the wallet, the listener, the provider used for analytics, the date formats for parsing
 * and display, and the failure counter.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.TransactionsListener;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicInteger;

public final class TransactionsFetchTask extends BooleanResultTask {

    final String url;
    final WalletDb wallet;
    final TransactionsListener transactionsListener;
    final ZenrotecPoolProvider provider;
    final SimpleDateFormat format;
    final DateFormat displayFormat;
    final AtomicInteger failures;

    TransactionsFetchTask(String url, WalletDb wallet, TransactionsListener transactionsListener, ZenrotecPoolProvider provider, SimpleDateFormat format, DateFormat displayFormat, AtomicInteger failures)
    {
        this.url = url;
        this.wallet = wallet;
        this.transactionsListener = transactionsListener;
        this.provider = provider;
        this.format = format;
        this.displayFormat = displayFormat;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A new callback is built for each execution, but the formats and the counter are the same
        // objects each time. So the failure count carries over between executions, and every reply
        // this task handles uses the same date formats.
        NetworkHelper.get(this.url, new TransactionsFetchCallback(this.wallet, this.transactionsListener, listener, this.provider, this.format, this.displayFormat, this.failures));
    }

}

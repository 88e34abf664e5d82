/*
 * Handles the reply to the transactions request for one wallet and sends the whole list to the
 * listener as a TransactionsDb. Each Gson-parsed entry becomes a TransactionDb holding the
 * wallet's address, the parsed amount, a timestamp read with the pool's date pattern, a display
 * string for that time and the first transaction hash. Network errors go through a shared counter:
 * the first goes to the task callback, and from the second on the step completes and the listener
 * gets the error. After a successful parse, or after a parse failure, the task callback is
 * completed once the listener has been told.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.Data;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecTransactionsResponse;

import app.analytics.Analytics;
import app.coin.TransactionsListener;
import app.format.WalletCoin;

import io.realm.RealmList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;

public final class TransactionsFetchCallback implements NetworkInterface.ResponseCallback
{

    final WalletDb wallet;
    final TransactionsListener transactionsListener;
    final ResultCallback<Boolean> callback;
    final ZenrotecPoolProvider provider;
    final SimpleDateFormat format;
    final DateFormat displayFormat;
    final AtomicInteger failures;

    TransactionsFetchCallback(WalletDb wallet, TransactionsListener transactionsListener, ResultCallback<Boolean> callback, ZenrotecPoolProvider provider, SimpleDateFormat format, DateFormat displayFormat, AtomicInteger failures)
    {
        this.wallet = wallet;
        this.transactionsListener = transactionsListener;
        this.callback = callback;
        this.provider = provider;
        this.format = format;
        this.displayFormat = displayFormat;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();

        // For example, the first failure makes the count 1 and is forwarded to the callback only;
        // the second makes it 2, completes the step and fires listener.onError.
        if (this.failures.incrementAndGet() >= 2)
        {
            this.callback.onComplete();
            this.transactionsListener.onError(e);
        }
        else
        {
            this.callback.onError(e);
        }

    }

    @Override
    public void onSuccess(String s)
    {
        Intrinsics.checkNotNullParameter(s, "s");

        try
        {
            // An invalid wallet gets an error instead of transactions, but the callback is still
            // completed below.
            if (this.wallet.isValid())
            {
                final ZenrotecTransactionsResponse response = new Gson().fromJson(s, ZenrotecTransactionsResponse.class);
                final RealmList<TransactionDb> txs = new RealmList<>();
                final Iterable data = response.getData();
                final SimpleDateFormat format = this.format;
                final WalletCoin coin = this.provider;
                final WalletDb wallet = this.wallet;
                final DateFormat paramDisplayFormat = this.displayFormat;
                Collection transactions = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                Iterator iterator = data.iterator();

                while (iterator.hasNext())
                {
                    final Data tx = (Data) iterator.next();
                    // A missing or non-numeric amount throws out of the loop into the outer catch,
                    // so one bad entry discards the whole batch; "0.25" gives 0.25.
                    final double amount = Double.parseDouble(tx.getAttributes().getTo_amount());
                    long time;

                    // A date that does not fit the pattern affects only this entry: the error is
                    // reported, the time becomes the no-data value, and that value is still
                    // formatted for display.
                    try
                    {
                        time = format.parse(tx.getAttributes().getCreated_at()).getTime();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Analytics.DefaultImpls.reportException$default(coin.getService(), null, e, 1, null);
                        time = StatsDb.Companion.getNoDataLong();
                    }

                    // An entry with an empty hash list gets an empty hash string.
                    final String txHash = !tx.getAttributes().getTx_hashes().isEmpty()
                            ? (String) tx.getAttributes().getTx_hashes().get(0) : "";

                    // Each entry's id is a fresh random long, so the same payout gets a different
                    // id on every fetch.
                    transactions.add(new TransactionDb(new Random().nextLong(), wallet.getAddr(), "", amount, time, paramDisplayFormat.format(new Date(time)).toString(), txHash, 0));
                }

                txs.addAll(transactions);
                final var carrier = new TransactionsDb(this.wallet, txs);
                this.transactionsListener.onTransactions(carrier);
            }
            else
            {
                this.transactionsListener.onError(new Exception("Invalid walled"));
            }

            this.callback.onComplete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
            this.transactionsListener.onError(e);
            this.callback.onComplete();
        }

    }
}

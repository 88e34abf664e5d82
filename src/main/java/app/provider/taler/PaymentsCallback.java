/*
 * Turns the pool's payments response into stored transaction records for one wallet. On success it
 * parses a JSON array, builds one TransactionDb per payment, hands them as a TransactionsDb to
 * transactionsListener, and then completes the task listener. On a request error it uses the
 * IntRef counter created by TalerPoolProvider.fetchTransactions, so retries made with the same
 * counter count toward one limit.
 */
package app.provider.taler;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import app.coin.TransactionsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool.TalerPoolPaymentsStatistic;

import io.realm.RealmList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import com.google.gson.Gson;

public final class PaymentsCallback implements NetworkInterface.ResponseCallback {
    final WalletDb wallet;
    final TransactionsListener transactionsListener;
    final ResultCallback<Boolean> listener;
    final SimpleDateFormat format;
    final DateFormat dateFormat;
    /**
     * Counts failed requests so far. It starts at 0 and is shared with every callback built from
     * the same PaymentsTask.
     */
    final IntRef counter;

    PaymentsCallback(WalletDb wallet, TransactionsListener transactionsListener, ResultCallback<Boolean> listener, SimpleDateFormat format, DateFormat dateFormat, IntRef counter) {
        this.wallet = wallet;
        this.transactionsListener = transactionsListener;
        this.listener = listener;
        this.format = format;
        this.dateFormat = dateFormat;
        this.counter = counter;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // from the second failure on, give up
        if (++this.counter.element >= 2) {
            this.listener.onComplete();
        } else {
            this.listener.onError(e);
        }
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            Gson jsonParser = new Gson();
            TalerPoolPaymentsStatistic[] paymentsStatistics = jsonParser.fromJson(s, TalerPoolPaymentsStatistic[].class);
            RealmList<TransactionDb> transactions = new RealmList<>();
            // A null result, which Gson gives for empty input, throws here and lands in the outer
            // catch.
            Intrinsics.checkNotNullExpressionValue(paymentsStatistics, "paymentsStatistics");
            SimpleDateFormat simpleDateFormat = this.format;
            WalletDb walletDb = this.wallet;
            DateFormat dateFormat = this.dateFormat;
            ArrayList arrayList = new ArrayList(paymentsStatistics.length);
            for (TalerPoolPaymentsStatistic payment : paymentsStatistics) {
                long timestamp;
                try {
                    timestamp = simpleDateFormat.parse(payment.getCreated()).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A created value that does not parse is stamped with the current time instead
                    // of dropping the payment.
                    timestamp = System.currentTimeMillis();
                }
                long l = timestamp;
                // The id is random, so fetching the same payment twice yields records with
                // different ids.
                TransactionDb it = new TransactionDb(new Random().nextLong(), walletDb.getAddr(), "", payment.getAmount(), l, dateFormat.format(new Date(l)).toString(), payment.getTransactionConfirmationData(), 0);
                arrayList.add(it);
            }
            transactions.addAll(arrayList);
            TransactionsDb transactionsDb = new TransactionsDb(this.wallet, transactions);
            this.transactionsListener.onTransactions(transactionsDb);
            this.listener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure still completes the listener, but transactionsListener receives
            // nothing.
            this.listener.onComplete();
        }
    }
}

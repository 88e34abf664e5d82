/*
 * Turns the result of one payments request into a list of wallet transactions and hands it to a
 * listener on the main thread. The provider builds this callback with the request URL, coin,
 * wallet address and wallet, then passes it to RequestBatch.execute. onSuccess uses the URL to
 * find its own entry in the batch result map and converts each array element into a TransactionDb.
 * onError forwards the exception unchanged. Both paths deliver through runOnMainThread, so the
 * listener is only called on the main thread.
 */
package pool.hashvault;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.TransactionsListener;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault.HashVaultPaymentsResponse;

import io.realm.RealmList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HashVaultPaymentsCallback implements RequestBatch.RequestCallback {
    private final String address;
    private final CoinInfo coin;
    private final TransactionsListener listener;
    /**
     * Key for this request's entry in the result map; it must equal the URL the request was
     * registered under, or onSuccess finds nothing.
     */
    private final String url;
    /**
     * The wallet the finished TransactionsDb is attached to, while address is the value written
     * into each single transaction.
     */
    private final WalletDb wallet;

    HashVaultPaymentsCallback(TransactionsListener transactionsListener, String url, CoinInfo coinInfo, String address, WalletDb walletDb) {
        this.listener = transactionsListener;
        this.url = url;
        this.coin = coinInfo;
        this.address = address;
        this.wallet = walletDb;
    }

    @Override
    public void onError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "exception");
        ThreadUtil.Companion.runOnMainThread(() -> {
            this.listener.onError(exc);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        Object result = resultObjects.get(this.url);
        // A missing result, or one that is not an array, leaves items null, which becomes an empty
        // list, so the listener still gets onTransactions rather than onError.
        Object[] items = result instanceof Object[] ? (Object[]) result : null;
        List list;
        List arrayList = null;
        if (items != null) {
            CoinInfo coin = this.coin;
            String walletAddress = this.address;
            int length = items.length;
            ArrayList destination = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                Object item = items[i];
                // Elements of the wrong type are not skipped; each still yields a transaction with
                // amount 0, the current time and an empty hash, so the output always has as many
                // entries as the input.
                HashVaultPaymentsResponse hashVaultPaymentsResponse = item instanceof HashVaultPaymentsResponse ? (HashVaultPaymentsResponse) item : null;
                Double amount = hashVaultPaymentsResponse == null ? null : hashVaultPaymentsResponse.getAmount();
                // Raw amounts arrive in the coin's smallest units and are scaled by the balance
                // corrector; for example, a raw 2.5E11 with a corrector of 1.0E12 gives 0.25.
                double amountValue = amount == null ? 0.0d : amount.doubleValue() / coin.getBalanceCorrector();
                Long ts = hashVaultPaymentsResponse == null ? null : hashVaultPaymentsResponse.getTs();
                // The API gives seconds; the transaction keeps milliseconds
                Long timeStamp = ts == null ? null : Long.valueOf(ts.longValue() * ((long) 1000));
                // Without a timestamp the payment is dated at the moment of parsing, not left
                // empty.
                long currentTimeMillis = timeStamp == null ? System.currentTimeMillis() : timeStamp.longValue();
                String txnHash = hashVaultPaymentsResponse == null ? null : hashVaultPaymentsResponse.getTxnHash();
                if (txnHash == null) {
                    txnHash = "";
                }
                destination.add(new TransactionDb(walletAddress, amountValue, currentTimeMillis, txnHash));
            }
            arrayList = destination;
        }
        if (arrayList != null) {
            list = arrayList;
        } else {
            list = CollectionsKt.emptyList();
        }

        // The plain list is built on the calling thread; only the RealmList wrapping and the
        // listener call run on the main thread.
        ThreadUtil.Companion.runOnMainThread(() -> {
            RealmList transactions = new RealmList<>();
            transactions.addAll(list);
            this.listener.onTransactions(new TransactionsDb(this.wallet, transactions));
            return Unit.INSTANCE;
        });
    }
}

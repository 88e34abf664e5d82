/*
 * Maps the payments response of a batch, found by the URL string the provider requested, to
 * TransactionDb entries stamped with the wallet address, and posts them through
 * TransactionsReadyCallback. A missing, unexpected or empty response is not an error: the listener
 * gets an empty list. Only onError, called by the batch, reaches the listener's error path,
 * carrying the original exception.
 */
package prileza;

import app.coin.TransactionsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaPayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaPaymentInfoData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaPaymentInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns the Prileza payment response into TransactionDb entries for one wallet. Results and
 * errors both reach the listener on the main thread.
 */
public final class PaymentsListener implements RequestBatch.RequestCallback {
    final TransactionsListener $transactionsListener;
    /**
     * Key into the result map; it must equal the URL used to build the request.
     */
    final String $paymentsUrl;
    /**
     * Written into every TransactionDb as its address.
     */
    final String $address;
    final WalletDb $wallet;

    PaymentsListener(TransactionsListener transactionsListener, String paymentsUrl, String address,
                     WalletDb walletDb) {
        this.$transactionsListener = transactionsListener;
        this.$paymentsUrl = paymentsUrl;
        this.$address = address;
        this.$wallet = walletDb;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The exception is forwarded unchanged, unlike the stats path, which drops it.
        ThreadUtil.Companion.runOnMainThread(new TransactionsErrorCallback($transactionsListener, exception));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");

        // Get the response by our payment url
        Object object = resultObjects.get($paymentsUrl);
        PrilezaPaymentInfoResponse response;

        // A null or wrongly typed result becomes null here and ends in an empty list rather than
        // an error.
        if (object instanceof PrilezaPaymentInfoResponse) {
            response = (PrilezaPaymentInfoResponse) object;
        } else {
            response = null;
        }

        // Get the payment data from response
        PrilezaPaymentInfoData paymentData;
        if (response == null) {
            paymentData = null;
        } else {
            paymentData = response.getData();
        }

        // Get list of prileza payments from data
        Iterable userPayments;
        if (paymentData != null) {
            userPayments = paymentData.getData();
        } else {
            userPayments = null;
        }

        // Map the payments to a list of TransactionDb
        List transactionDbList;
        if (userPayments != null) {
            Collection transactions = new ArrayList(CollectionsKt.collectionSizeOrDefault(userPayments, 10));
            // Each element is cast to PrilezaPayment; an element of another type throws
            // ClassCastException inside onSuccess.
            for (Object item : userPayments) {
                PrilezaPayment prilezaPayment = (PrilezaPayment) item;
                String address = $address;

                // Amount stays 0.0 when missing or unparsable; "0.015" gives 0.015.
                double amount = 0.0d;
                String amountStr = prilezaPayment.getAmount();
                if (amountStr != null) {
                    Double parseDouble = StringsKt.toDoubleOrNull(amountStr);
                    if (parseDouble != null) {
                        amount = parseDouble.doubleValue();
                    }
                }

                Long timeMillis;
                Double time = prilezaPayment.getTime();
                if (time == null) {
                    timeMillis = null;
                } else {
                    // The seconds are scaled before truncating, so 12.7 gives 12700 ms, as the
                    // worker path does.
                    timeMillis = (long) (1000 *
                            time.doubleValue());
                }

                // Without a time, the payment gets the device clock at parse time, not a no-data
                // marker as workers do.
                long transactionTime = timeMillis != null
                        ? timeMillis.longValue() : System.currentTimeMillis();

                String txId;
                String txIdStr = prilezaPayment.getTxid();
                // A missing txid becomes an empty string, so several such payments share the same
                // id.
                if (txIdStr == null) {
                    txId = "";
                } else {
                    txId = txIdStr;
                }

                TransactionDb transactionDb = new TransactionDb(address, amount, transactionTime, txId);
                transactions.add(transactionDb);
            }
            // The ArrayList built above is a List, so the cast holds.
            transactionDbList = (List) transactions;
        } else {
            transactionDbList = null;
        }

        List readyTransactionList;
        // Fall back to an empty list when nothing was parsed.
        if (transactionDbList == null) {
            // Kotlin's emptyList is read-only, which works because TransactionsReadyCallback only
            // copies from it into a RealmList.
            readyTransactionList = CollectionsKt.emptyList();
        } else {
            readyTransactionList = transactionDbList;
        }

        // Deliver the transaction list to the listener.
        ThreadUtil.Companion.runOnMainThread(new TransactionsReadyCallback(readyTransactionList, $transactionsListener, $wallet));
    }
}

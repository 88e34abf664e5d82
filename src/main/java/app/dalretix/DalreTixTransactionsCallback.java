/*
 * Converts the payouts result of a transactions batch into TransactionDb records for the wallet
 * address and delivers them on the main thread. Errors, including a null payouts result, go
 * through onError and reach the listener as the exception itself.
 */
package app.dalretix;

import app.coin.TransactionsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixTransactionResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DalreTixTransactionsCallback implements RequestBatch.RequestCallback {
   final WalletDb $wallet;
   final TransactionsListener $listener;
   final String $payoutsUrl;
   final String $walletAddress;

   DalreTixTransactionsCallback(TransactionsListener listener, String payoutsUrl, String walletAddress, WalletDb wallet) {
      this.$listener = listener;
      this.$payoutsUrl = payoutsUrl;
      this.$walletAddress = walletAddress;
      this.$wallet = wallet;
   }

   @Override
   public void onError(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      ThreadUtil.Companion.runOnMainThread((Function0)(new TransactionsErrorAction(this.$listener, exception)));
   }

   @Override
   public void onSuccess(Map<String, Object> resultObjects) {
      Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
      Object payouts = resultObjects.get(this.$payoutsUrl);
      // A missing or null payouts entry, which includes one that failed to parse, is reported
      // as an error.
      if (payouts == null) {
         // Sending this through onError keeps the failure on the same main-thread path as a batch
         // error.
         this.onError(new IllegalStateException("No payouts result"));
         return;
      }
      Intrinsics.checkNotNull(payouts);
      Map payoutsMap = (Map)payouts;
      String address = this.$walletAddress;
      // The list is sized to the entry count because each entry yields exactly one transaction.
      ArrayList<TransactionDb> transactions = new ArrayList<>(payoutsMap.size());

      // The map keys are ignored; each value supplies the amount, date and tx, and the list
      // follows the map's iteration order.
      for (Map.Entry entry : (Set<Map.Entry>)payoutsMap.entrySet()) {
         double amount = ((DalreTixTransactionResponse)entry.getValue()).getAmount();
         long date = ((DalreTixTransactionResponse)entry.getValue()).getDate();
         // dates with fewer than 13 digits are in seconds
         if (String.valueOf(date).length() < 13) {
            date *= (long)1000;
         }

         TransactionDb transaction = new TransactionDb(address, amount, date, ((DalreTixTransactionResponse)entry.getValue()).getTx());
         transactions.add(transaction);
      }

      // The plain list is handed off here and is copied into a RealmList on the main thread.
      ThreadUtil.Companion.runOnMainThread((Function0)(new TransactionsSuccessAction(transactions, this.$listener, this.$wallet)));
   }
}

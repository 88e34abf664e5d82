/*
 * Turns the LuckPool payments response, an array of colon-separated strings, into TransactionDb
 * records for the wallet's address. Entries that fail to parse are dropped. A missing or wrongly
 * typed response yields an empty list. The result is handed to the listener on the main thread
 * through TransactionsSaveAction, and errors go through TransactionsErrorAction.
 */
package providers.luckpool;

import app.coin.TransactionsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionsFetchCallback implements RequestBatch.RequestCallback {
   final TransactionsListener transactionsListener;
   final String url;
   final String address;
   final WalletDb wallet;

   TransactionsFetchCallback(TransactionsListener transactionsListener, String url, String address, WalletDb wallet) {
      this.transactionsListener = transactionsListener;
      this.url = url;
      this.address = address;
      this.wallet = wallet;
   }

   @Override
   public void onError(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      ThreadUtil.Companion.runOnMainThread(new TransactionsErrorAction(transactionsListener, exception));
   }

   @Override
   public void onSuccess(Map<String, Object> resultObjects) {
      Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
      // The URL is the key under which the batch stored this request's result; a non-String[]
      // value is handled as no response.
      Object response = resultObjects.get(url);
      if(!(response instanceof String[])) {
         response = null;
      }

      String[] transactionArray = (String[])response;
      RealmList realmTransactions = new RealmList();
      Collection validTransactions = null;
      if(transactionArray != null) {
         String transactionAddress = address;
         Collection parsedTransactions = new ArrayList(transactionArray.length);

         for(int i = 0; i < transactionArray.length; ++i) {
            String line = transactionArray[i];
            TransactionDb transaction;

            // each entry holds colon-separated fields: timestamp, hash, amount; unparsable entries are skipped
            try {
               // For "1700:ab12:0.5" this gives timestamp 1700, hash "ab12" and amount 0.5, and
               // fields past the third are ignored. A non-numeric timestamp or amount, or fewer
               // than three fields, throws, and the entry becomes null.
               List parts = StringsKt.split(line, new String[]{":"}, false, 0);
               double amount = Double.parseDouble((String)parts.get(2));
               long timestamp = Long.parseLong((String)parts.get(0));
               String transactionHash = (String)parts.get(1);

               transaction = new TransactionDb(transactionAddress, amount, timestamp, transactionHash);
            } catch (Exception e) {
                transaction = null;
            }

            parsedTransactions.add(transaction);
         }

         // Second pass that keeps only non-null entries, so every skipped entry vanishes without a
         // trace.
         validTransactions = new ArrayList();
         Iterator iterator = parsedTransactions.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            TransactionDb transaction = (TransactionDb)element;
            if(transaction != null) {
               validTransactions.add(element);
            }
         }
      }

      Collection transactions = validTransactions;
      if(validTransactions == null) {
         transactions = CollectionsKt.emptyList();
      }

      // The transactions are copied into a RealmList because TransactionsSaveAction and
      // TransactionsDb take that type.
      realmTransactions.addAll(transactions);
      ThreadUtil.Companion.runOnMainThread(new TransactionsSaveAction(wallet, realmTransactions, transactionsListener));
   }
}

/*
 * Realm write step that BuildStatsAction passes to RealmExtensionsKt.writeToDefaultRealm; when
 * invoked with a Realm it stores the captured TransactionsDb through
 * RealmExtensionsKt.saveTransactions with a null third argument.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class SaveTransactionsAction extends Lambda implements Function1 {
   final TransactionsDb $transactions;

   SaveTransactionsAction(TransactionsDb transactions) {
      super(1);
      this.$transactions = transactions;
   }

   public final void saveTransactions(Realm it) {
      Intrinsics.checkNotNullParameter(it, "it");
      RealmExtensionsKt.saveTransactions(it, this.$transactions, null);
   }

   @Override
   public Object invoke(Object realm) {
      // The argument must be a Realm; any other object makes this cast throw ClassCastException.
      this.saveTransactions((Realm) realm);
      return Unit.INSTANCE;
   }
}

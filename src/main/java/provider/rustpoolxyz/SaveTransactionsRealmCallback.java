/*
 * Wraps one TransactionsDb as a Function1 over a Realm, so BuildAccountStatsCallback can hand it
 * to writeToDefaultRealm. When invoked with a Realm, it stores the transactions through
 * RealmExtensionsKt.saveTransactions, passing null as the third argument.
 */
package provider.rustpoolxyz;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class SaveTransactionsRealmCallback
  extends Lambda
  implements Function1 {
  final /* synthetic */ TransactionsDb val$transactions;

  SaveTransactionsRealmCallback(TransactionsDb transactionsDb) {
    super(1);
    this.val$transactions = transactionsDb;
  }

  public final void saveTransactions(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "it");
    RealmExtensionsKt.saveTransactions(realm, this.val$transactions, null);
  }

  @Override
  public Object invoke(Object realm) {
    // The argument is cast to Realm, so any other type throws ClassCastException, and null fails
    // the not-null check.
    saveTransactions((Realm)realm);
    return Unit.INSTANCE;
  }
}

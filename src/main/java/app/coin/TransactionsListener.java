/*
 * Callback pair delivering either non-null transactions or the exception raised instead.
 */
package app.coin;

import androidx.annotation.NonNull;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

public interface TransactionsListener {
    void onTransactions(@NonNull TransactionsDb transactions);
    void onError(Exception e);
}

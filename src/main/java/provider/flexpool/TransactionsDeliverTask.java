/*
 * Task scheduled through runOnMainThread that copies the converted payment records into a
 * RealmList and delivers them, together with the wallet, as one TransactionsDb. The list may be
 * empty, for example when the payments response was missing. Every record is added, including
 * those with an empty hash.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.TransactionsListener;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class TransactionsDeliverTask extends Lambda implements Function0 {
    final TransactionsListener $listener;
    final WalletDb $wallet;
    final List<TransactionDb> $withValidHash;

    TransactionsDeliverTask(List<? extends TransactionDb> list, TransactionsListener transactionsListener, WalletDb walletDb) {
        super(0);
        this.$withValidHash = (List<TransactionDb>) list;
        this.$listener = transactionsListener;
        this.$wallet = walletDb;
    }

    public final void saveTransactions() {
        RealmList realmList = new RealmList();
        realmList.addAll(this.$withValidHash);
        this.$listener.onTransactions(new TransactionsDb(this.$wallet, realmList));
    }

    @Override
    public Object invoke() {
        saveTransactions();
        return Unit.INSTANCE;
    }
}

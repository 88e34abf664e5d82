/*
 * Persists the transaction list fetched for one wallet as a Realm object, stamped with the time it
 * was stored, and converts it back into the Transactions model. Constructors write through the
 * realmSet$ accessors. convert() maps each stored TransactionDb through its own convert() and
 * keeps only non-null results. equals and hashCode cover the timestamp, wallet id and list
 * together.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.entity.Transaction;
import com.selrotor.miningpoolmonitor.data.entity.Transactions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_selrotor_miningpoolmonitor_data_db_realm_entity_TransactionsDbRealmProxyInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper data class for Transactions Entity discovered during pool monitoring
 */
public class TransactionsDb extends RealmObject implements com_selrotor_miningpoolmonitor_data_db_realm_entity_TransactionsDbRealmProxyInterface {

    /**
     * Empty holder with a private constructor; its one instance carries no state.
     */
    public static final TransactionsDbCompanion Companion = new TransactionsDbCompanion();

    public static final String DB_NAME = "Transactions";

    /**
     * These strings equal the names of the lastUpdate and walletId fields below.
     */
    public static final String LAST_UPDATE = "lastUpdate";
    public static final String WALLET_ID = "walletId";

    public static final class TransactionsDbCompanion {

        private TransactionsDbCompanion() {
        }
    }

    private long lastUpdate;
    private String walletId;
    private RealmList<TransactionDb> transactions;


    /**
     * no arg constructor for default initialization
     */
    public TransactionsDb() {
        // Realm needs a public no-arg constructor; this one stamps the current time and leaves the
        // wallet id empty, with an empty list.
        this(System.currentTimeMillis(), "", new RealmList<>());
    }

    public TransactionsDb(String walletId, RealmList<TransactionDb> list) {
        this(System.currentTimeMillis(), walletId, list);
    }

    public TransactionsDb(long lastUpdate, String walletId, RealmList<TransactionDb> transactions) {
        realmSet$lastUpdate(lastUpdate);
        realmSet$walletId(walletId);
        realmSet$transactions(transactions);
    }

    public TransactionsDb(WalletDb wallet, RealmList<TransactionDb> list) {
        // Stores the wallet's unique id as walletId; the wallet must not be null, since its getter
        // is called directly.
        this(System.currentTimeMillis(), wallet.getUniqueId(), list);
    }

    public Transactions convert ()
    {
        // An invalid object, deleted or with its Realm closed, cannot be read, so null is
        // returned.
        if (!isValid())
        {
           return null;
        }

        // Stays null when no list is stored, so the Transactions model then receives null rather
        // than an empty list; otherwise items whose convert() yields null are skipped.
        List<Transaction> copy = null;
        Iterable transactionDbs = getTransactions();
        if(transactionDbs != null) {
            copy = new ArrayList<>();
            Iterator iterator = transactionDbs.iterator();
            while(iterator.hasNext()) {
                TransactionDb transactionDb =  (TransactionDb)iterator.next();
                Transaction transaction = (transactionDb).convert();
                if (transaction != null) {
                    copy.add(transaction);
                }
            }
        }

        return new Transactions(getLastUpdate(), getWalletId(), copy);
    }

    public final long getLastUpdateTime() {
        // An invalid record reports Long.MAX_VALUE instead of touching the unreadable field, so it
        // compares as later than any real timestamp.
        return (isValid())?realmGet$lastUpdate():Long.MAX_VALUE;
    }

    public final String getWalletUniqueId() {
        // For the same reason, an invalid record returns an empty string here.
        return (isValid())?realmGet$walletId():"";
    }

    @Override
    public long realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public RealmList realmGet$transactions() {
        return transactions;
    }

    @Override
    public String realmGet$walletId() {
        return walletId;
    }

    @Override
    public void realmSet$lastUpdate(long l) {
        lastUpdate = l;
    }

    @Override
    public void realmSet$transactions(RealmList realmList) {
        transactions = realmList;
    }

    @Override
    public void realmSet$walletId(String s) {
        walletId = s;
    }

    public final long getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public final RealmList<TransactionDb> getTransactions() {
        return realmGet$transactions();
    }

    public final String getWalletId() {
        return realmGet$walletId();
    }

    public final void setLastUpdate(long value) {
        realmSet$lastUpdate(value);
    }

    public final void setTransactions(RealmList<TransactionDb> value) {
        realmSet$transactions(value);
    }

    public final void setWalletId(@NonNull String value) {
        realmSet$walletId(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionsDb)) {
            return false;
        }

        // Two records are equal only when timestamp, wallet id and the stored lists all match;
        // Intrinsics.areEqual treats two nulls as equal.
        if (realmGet$lastUpdate() != ((TransactionsDb) other).realmGet$lastUpdate())
            return false;
        if (!Intrinsics.areEqual(realmGet$walletId(),((TransactionsDb) other).realmGet$walletId()))
            return false;
        if (!Intrinsics.areEqual(realmGet$transactions(),((TransactionsDb) other).realmGet$transactions()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three members as equals using the multiplier 31, so equal records give
        // equal hashes; a null list contributes 0.
        int result = Long.hashCode(realmGet$lastUpdate());
        result = 31 * result + realmGet$walletId().hashCode();
        result = 31 * result + (realmGet$transactions() == null ? 0 : realmGet$transactions().hashCode());
        return result;
    }


}

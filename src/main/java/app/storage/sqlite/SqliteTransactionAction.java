/*
 * Adapts a store and a work item into a SqliteStore.Function whose call method takes the database
 * object and runs the store's helper on that item.
 */
package app.storage.sqlite;

import android.database.sqlite.SQLiteDatabase;

import work.WorkItem;

final class SqliteTransactionAction implements SqliteStore.Function {
    private final SqliteStore owner;
    private final WorkItem work;

    private SqliteTransactionAction(SqliteStore store, WorkItem item) {
        this.owner = store;
        this.work = item;
    }

    public static SqliteStore.Function create(SqliteStore store, WorkItem item) {
        return new SqliteTransactionAction(store, item);
    }

    @Override
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase, or the cast throws ClassCastException; the
        // helper's result is returned as it is.
        return SqliteStore.access$1700(this.owner, this.work, (SQLiteDatabase) database);
    }
}

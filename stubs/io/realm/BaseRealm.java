// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Shared part of Realm and DynamicRealm: open/closed state and write transactions on the Store.
package io.realm;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final Store store;
    private boolean closed;
    private boolean inTransaction;
    private Map<Object, List<RealmObject>> snapshot;

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        snapshot = store.snapshot();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /** Rolls back which objects are stored (field changes made to stored objects are kept). */
    public void cancelTransaction() {
        checkInTransaction();
        store.restore(snapshot);
        endTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        return closed;
    }

    public long getVersion() {
        return store.version;
    }

    @Override
    public void close() {
        if (!closed && inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    private void endTransaction() {
        inTransaction = false;
        snapshot = null;
        store.writeLock.unlock();
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}

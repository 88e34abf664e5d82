// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Instances opened with the same configuration name share one in-memory Store; stored objects are
// the instances handed to insert/insertOrUpdate.
package io.realm;

import java.util.Collection;

public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    /** The Android Context is not needed here; the parameter is kept for the callers. */
    public static synchronized void init(Object context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the store of configuration's name, migrating it first if its schema version is older. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store = Store.open(configuration);
        if (store.version != configuration.schemaVersion) {
            migrate(configuration, store);
        }
        return new Realm(configuration, store);
    }

    private static void migrate(RealmConfiguration configuration, Store store) {
        DynamicRealm realm = new DynamicRealm(configuration, store);
        try {
            realm.beginTransaction();
            long old = store.version;
            if (old > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + old + ".");
            }
            if (old < configuration.schemaVersion) {
                if (configuration.migration == null) {
                    throw new IllegalStateException("Migration is required due to schema version change from "
                            + old + " to " + configuration.schemaVersion + ", but no migration was provided.");
                }
                configuration.migration.migrate(realm, old, configuration.schemaVersion);
                store.version = configuration.schemaVersion;
            }
            realm.commitTransaction();
        } finally {
            realm.close(); // cancels the transaction if the migration threw
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(RealmModel object) {
        checkWrite();
        store.put((RealmObject) object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        store.put((RealmObject) object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects) {
            store.put((RealmObject) object, true);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.clear(clazz);
    }

    /** Runs transaction in a write transaction; any exception cancels it and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }
}

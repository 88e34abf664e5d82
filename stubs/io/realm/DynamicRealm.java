// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// String-keyed view used by migrations: classes live in the Store's RealmSchema, objects are
// DynamicRealmObjects (field maps) kept apart from the typed entity tables.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    /** Opens the store without migrating it (a new store starts at configuration's version). */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, Store.open(configuration));
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        schemaOf(className);
        return new RealmQuery<>(this, className);
    }

    public DynamicRealmObject createObject(String className) {
        checkWrite();
        RealmObjectSchema schema = schemaOf(className);
        if (schema.primaryKey != null) {
            throw new IllegalArgumentException("'" + className + "' has a primary key, use 'createObject(String, Object)' instead.");
        }
        DynamicRealmObject obj = new DynamicRealmObject(className);
        schema.fillDefaults(obj);
        store.put(obj, false);
        return obj;
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkWrite();
        RealmObjectSchema schema = schemaOf(className);
        if (schema.primaryKey == null) {
            throw new IllegalArgumentException("'" + className + "' does not have a primary key defined.");
        }
        DynamicRealmObject obj = new DynamicRealmObject(className);
        schema.fillDefaults(obj);
        obj.values.put(schema.primaryKey, primaryKeyValue);
        store.put(obj, false);
        return obj;
    }

    private RealmObjectSchema schemaOf(String className) {
        RealmObjectSchema schema = store.schema.get(className);
        if (schema == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return schema;
    }
}

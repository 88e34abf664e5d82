// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// The DynamicRealm's classes, by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Store store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Store store) {
        this.store = store;
    }

    /** The class's schema, or null if there is no such class. */
    public RealmObjectSchema get(String className) {
        synchronized (classes) {
            return classes.get(className);
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (classes) {
            if (classes.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(store, className);
            classes.put(className, schema);
            return schema;
        }
    }

    public RealmObjectSchema createWithPrimaryKeyField(String className, String primaryKeyFieldName,
                                                       Class<?> fieldType, FieldAttribute... attributes) {
        RealmObjectSchema schema = create(className).addField(primaryKeyFieldName, fieldType, attributes);
        return schema.primaryKey == null ? schema.addPrimaryKey(primaryKeyFieldName) : schema;
    }
}

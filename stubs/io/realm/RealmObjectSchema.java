// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// One DynamicRealm class: field types, required flags and primary key. Field changes are applied to
// the class's existing objects right away.
package io.realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    final String className;
    String primaryKey;
    private final Store store;
    private final Map<String, Class<?>> types = new LinkedHashMap<>(); // links: DynamicRealmObject, lists: RealmList
    private final Set<String> required = new HashSet<>();

    RealmObjectSchema(Store store, String className) {
        this.store = store;
        this.className = className;
    }

    /** Adds a field; existing objects get 0/false for primitives, "" for required Strings, else null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        types.put(fieldName, fieldType);
        if (fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) {
            required.add(fieldName);
        }
        for (DynamicRealmObject obj : objects()) {
            obj.values.put(fieldName, defaultValue(fieldName));
        }
        return Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY) ? addPrimaryKey(fieldName) : this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, DynamicRealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkExists(fieldName);
        types.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject obj : objects()) {
            obj.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkExists(currentFieldName);
        checkNew(newFieldName);
        types.put(newFieldName, types.remove(currentFieldName));
        if (required.remove(currentFieldName)) {
            required.add(newFieldName);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject obj : objects()) {
            obj.values.put(newFieldName, obj.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return types.containsKey(fieldName);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkExists(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("Field '" + primaryKey + "' has been already defined as primary key.");
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject obj : objects()) {
            if (!seen.add(obj.values.get(fieldName))) {
                throw new IllegalArgumentException("Field '" + fieldName + "' contains duplicate values: " + obj.values.get(fieldName));
            }
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    /** Required fields cannot hold null: existing nulls become the type's default. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkExists(fieldName);
        if (!required) {
            this.required.remove(fieldName);
            return this;
        }
        this.required.add(fieldName);
        for (DynamicRealmObject obj : objects()) {
            if (obj.values.get(fieldName) == null) {
                obj.values.put(fieldName, defaultValue(fieldName));
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject obj : objects()) {
            function.apply(obj);
        }
        return this;
    }

    void fillDefaults(DynamicRealmObject obj) {
        for (String fieldName : types.keySet()) {
            obj.values.put(fieldName, defaultValue(fieldName));
        }
    }

    private Object defaultValue(String fieldName) {
        Class<?> type = types.get(fieldName);
        if (type == RealmList.class) {
            return new RealmList<DynamicRealmObject>();
        }
        if (!required.contains(fieldName)) {
            return null;
        }
        if (type == String.class) return "";
        if (type == boolean.class || type == Boolean.class) return Boolean.FALSE;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Iterable<DynamicRealmObject> objects() {
        return (Iterable<DynamicRealmObject>) (Iterable<?>) store.rows(className);
    }

    private void checkExists(String fieldName) {
        if (!types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    private void checkNew(String fieldName) {
        if (types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}

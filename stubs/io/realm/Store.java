// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// The data behind every Realm/DynamicRealm opened with one configuration name: per table the stored
// objects themselves (typed tables keyed by Class, dynamic ones by class name), the dynamic schema and
// the schema version. One write lock serializes transactions; the monitor guards the lists.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final RealmSchema schema = new RealmSchema(this);
    volatile long version;
    private final Map<Object, List<RealmObject>> tables = new HashMap<>();

    private Store(long version) {
        this.version = version;
    }

    static synchronized Store open(RealmConfiguration config) {
        return STORES.computeIfAbsent(config.name, n -> new Store(config.schemaVersion));
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized List<RealmObject> rows(Object table) {
        List<RealmObject> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** Stores obj and, recursively, the objects it links to (fields and list elements). */
    synchronized void put(RealmObject obj, boolean update) {
        put(obj, update, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private void put(RealmObject obj, boolean update, Set<Object> seen) {
        if (!seen.add(obj)) {
            return;
        }
        if (obj.realmStore != this) {
            List<RealmObject> rows = tables.computeIfAbsent(obj.realmTable(), k -> new ArrayList<>());
            String pk = primaryKey(obj);
            int at = -1;
            if (pk != null) {
                Object key = read(obj, pk);
                for (int i = 0; i < rows.size() && at < 0; i++) {
                    if (Objects.equals(read(rows.get(i), pk), key)) {
                        at = i;
                    }
                }
                if (at >= 0 && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
                }
            }
            if (at >= 0) {
                detach(rows.set(at, obj));
            } else {
                rows.add(obj);
            }
            obj.realmStore = this;
            obj.realmDeleted = false;
        }
        Collection<?> values = obj instanceof DynamicRealmObject
                ? ((DynamicRealmObject) obj).values.values() : fieldValues(obj);
        for (Object value : values) {
            if (value instanceof RealmObject) {
                put((RealmObject) value, update, seen);
            } else if (value instanceof Collection) {
                for (Object element : (Collection<?>) value) {
                    if (element instanceof RealmObject) {
                        put((RealmObject) element, update, seen);
                    }
                }
            }
        }
    }

    synchronized void remove(RealmObject obj) {
        List<RealmObject> rows = tables.get(obj.realmTable());
        if (rows != null) {
            rows.removeIf(row -> row == obj);
        }
        detach(obj);
    }

    synchronized void clear(Object table) {
        List<RealmObject> rows = tables.remove(table);
        if (rows != null) {
            rows.forEach(Store::detach);
        }
    }

    private static void detach(RealmObject obj) {
        obj.realmStore = null;
        obj.realmDeleted = true;
    }

    /** Copies the table lists (not the objects) so a cancelled transaction can restore them. */
    synchronized Map<Object, List<RealmObject>> snapshot() {
        Map<Object, List<RealmObject>> copy = new HashMap<>();
        tables.forEach((table, rows) -> copy.put(table, new ArrayList<>(rows)));
        return copy;
    }

    synchronized void restore(Map<Object, List<RealmObject>> snapshot) {
        Set<RealmObject> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        snapshot.values().forEach(kept::addAll);
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject obj : rows) {
                if (!kept.contains(obj)) {
                    obj.realmStore = null;   // added during the transaction: unmanaged again
                    obj.realmDeleted = false;
                }
            }
        }
        tables.clear();
        snapshot.forEach((table, rows) -> tables.put(table, new ArrayList<>(rows)));
        for (RealmObject obj : kept) {
            obj.realmStore = this;
            obj.realmDeleted = false;
        }
    }

    private String primaryKey(RealmObject obj) {
        if (obj instanceof DynamicRealmObject) {
            RealmObjectSchema s = schema.get(((DynamicRealmObject) obj).className);
            return s == null ? null : s.primaryKey;
        }
        for (Field f : fields(obj.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f.getName();
            }
        }
        return null;
    }

    /** Value at a field name or a dotted link path ("type.name"); null along the way gives null. */
    static Object read(Object obj, String path) {
        for (String name : path.split("\\.")) {
            if (obj == null) {
                return null;
            }
            obj = obj instanceof DynamicRealmObject ? ((DynamicRealmObject) obj).get(name) : get(field(obj.getClass(), name), obj);
        }
        return obj;
    }

    private static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    private static List<Object> fieldValues(Object obj) {
        List<Object> values = new ArrayList<>();
        for (Field f : fields(obj.getClass())) {
            values.add(get(f, obj));
        }
        return values;
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Instance fields of the model class and its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }
}

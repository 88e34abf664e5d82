// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Conditions are read from the objects' fields (reflection, or the map of a DynamicRealmObject).
// Conditions AND together; or() starts a new AND-term; beginGroup()/endGroup() nest a sub-expression.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Object table;
    /** Open groups, innermost first; a group is an OR of AND-terms. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(BaseRealm realm, Object table) {
        this.realm = realm;
        this.table = table;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return where(fieldName, v -> value == null ? v == null
                : casing == Case.INSENSITIVE ? value.equalsIgnoreCase((String) v) : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> value == null ? v == null : v != null && compare(v, value) == 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) < 0);
    }

    /** Non-empty String or list (null counts as empty). */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof Collection && !((Collection<?>) v).isEmpty());
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() called without a matching beginGroup().");
        }
        List<List<Predicate<Object>>> group = groups.pop();
        return add(obj -> matches(group, obj));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Later sort calls break ties of earlier ones. Nulls sort first in ascending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = (a, b) -> compareValues(Store.read(a, fieldName), Store.read(b, fieldName));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup() after beginGroup().");
        }
        List<Object> rows = new ArrayList<>();
        for (RealmObject obj : realm.store.rows(table)) {
            if (matches(groups.peek(), obj)) {
                rows.add(obj);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return new RealmResults<>(realm, (List<E>) rows);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        return add(obj -> test.test(Store.read(obj, fieldName)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object obj) {
        return group.stream().anyMatch(term -> term.stream().allMatch(condition -> condition.test(obj)));
    }

    private static int compare(Object fieldValue, Number value) {
        Number n = (Number) fieldValue;
        if (isIntegral(n) && isIntegral(value)) {
            return Long.compare(n.longValue(), value.longValue());
        }
        return Double.compare(n.doubleValue(), value.doubleValue());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, (Number) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}

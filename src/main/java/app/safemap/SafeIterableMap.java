/*
 * Stores entries as a doubly linked list in insertion order and lets iterators keep working while
 * entries are removed. Every iterator made by iterator, descendingIterator or listIterator is
 * registered in a weak map. remove notifies each registered iterator before unlinking the node, so
 * each one can move its cursor off that node while the node's links are still intact. equals,
 * hashCode and toString walk the list through the ascending iterator.
 */
package app.safemap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K,V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Head of the list; it is null when the map is empty, and so is last.
     */
    Node2<K,V> first;
    private Node2<K,V> last;

    // Iterators in use; each one is told when a node is removed.
    private WeakHashMap<SupportRemove<K,V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Counts linked nodes; addNodeAtTail raises it, and remove lowers it only when the key is
     * found.
     */
    private int size=0;

    public V putIfAbsent(K k, V v) {
        Node2<K,V> entry = findNode(k);
        if (entry != null) {
            return entry.value;
        }
        addNodeAtTail(k,v);
        return null;
    }

    public V remove(K key) {
        Node2<K,V> node = findNode(key);
        if (node == null ) return null;
        size -- ;
        // Iterators are told before the links below change, because they step away from the
        // removed node through its prev and next.
        if (!iterators.isEmpty()) {
            for (SupportRemove<K,V> iter : iterators.keySet()) {
                iter.onNodeRemoved(node);
            }
        }

        Node2<K,V> prev = node.prev;
        Node2<K,V> next = node.next;
        // Unlinks the node and moves first or last when the node sat at an end; removing the only
        // node sets both to null.
        if (prev != null) {
            prev.next = next;
        } else {
            first = next;
        }
        if (node.next != null) {
            node.next.prev = prev;
        } else {
            last = prev;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public Map.Entry<K, V> eldest() {
        Node2<K,V> e = first;
        return e;
    }

    public Map.Entry<K, V> newest() {
        Node2<K,V> e = last;
        return e;
    }

    /**
     * Immutable entry that also serves as a list link; only prev and next change after
     * construction.
     */
    static class Node2<K,V> implements Map.Entry<K,V> {
        final K key;
        final V value;

        Node2<K,V> prev;
        Node2<K,V> next;

        Node2(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node2)) {
                return false;
            }
            Node2<?,?> entry = (Node2<?, ?>) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }


        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }


        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException(
                    "An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }

    }

    private static class DescendingIterator<K,V> extends BaseIterator<K,V> {
        DescendingIterator(Node2<K, V> start, Node2<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node2<K, V> reverseStep(Node2<K, V> currentNode) {
            return currentNode.next;
        }

        @Override
        Node2<K, V> step(Node2<K, V> currentNode) {
            return  currentNode.prev;
        }
    }

    static class AscendingIterator<K,V> extends BaseIterator<K,V> {
        AscendingIterator(Node2<K, V> start, Node2<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node2<K, V> reverseStep(Node2<K, V> currentNode) {
            return currentNode.prev;
        }

        @Override
        Node2<K, V> step(Node2<K, V> currentNode) {
            return currentNode.next;
        }
    }

    /**
     * Iterates from a start node to an expected end node. When the end node is removed,
     * reverseStep pulls end back, so iteration stops at the last surviving node.
     */
    private abstract static class BaseIterator<K,V> implements Iterator<Map.Entry<K, V>>, SupportRemove<K,V> {
        Node2<K, V> end;
        Node2<K, V> next;

        BaseIterator(Node2<K, V> start, Node2<K, V> expectedEnd) {
            this.end = expectedEnd;
            this.next = start;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node2<K, V> result = next;
            next = nextNode();
            return result;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        /**
         * Returns null once the cursor reaches end, so a registered iterator stops at the end it
         * was created with, even if nodes are appended later.
         */
        private Node2<K, V> nextNode() {
            Node2<K,V> n = next;
            Node2<K,V> e = end;
            if ((n == e) || e == null) {
                return null;
            }
            return step(n);
        }

        @Override
        public void onNodeRemoved(Node2<K,V> node) {
            // When the removed node is both the cursor and the end, iteration is over. Both become
            // null, and the checks below then do nothing because end is null.
            if (end == node && node == next) {
                next = null;
                end = null;
            }
            Node2<K,V> e = end;
            // End moves first so that nextNode below compares against the updated end. Example:
            // with A, B, C ascending, next at B and end at C, removing C sets end to B; after
            // next() returns B, nextNode returns null.
            if (e == node) {
                end = reverseStep(e);
            }
            if (next == node) {
                next = nextNode();
            }

        }
        abstract Node2<K, V> reverseStep(Node2<K, V> entry);
        abstract Node2<K, V> step(Node2<K, V> entry);
    }
    interface SupportRemove<K,V> {
        void onNodeRemoved(Node2<K, V> entry);
    }

    /**
     * Forward cursor that reads first and current.next at each step instead of fixing an end, so
     * nodes appended during iteration are also visited.
     */
    private class ListIterator2 implements Iterator<Map.Entry<K, V>>, SupportRemove<K,V> {
        private Node2<K, V> current;
        private boolean atStart = true;


        @Override
        public void onNodeRemoved(Node2<K, V> node) {
            // If the current node is removed, the cursor backs up to its predecessor, so the next
            // call returns the removed node's successor. With no predecessor it returns to the
            // start state and resumes from first.
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }

        }

        @Override
        public Map.Entry<K, V> next() {
            Node2<K, V> node;
            if (atStart) {
                atStart = false;
                node = first;
            } else {
                node = current != null ? current.next : null;
            }
            current = node;
            return current;
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return first != null;
            }
            return current != null && null != current.next;
        }
    }


    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Registered so that remove can notify it; the weak map lets the iterator be dropped once
        // nothing else references it.
        AscendingIterator m = new AscendingIterator(first, last);
        iterators.put(m, false);
        return m;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator m = new DescendingIterator(last, first);
        iterators.put( m, false);
        return m;
    }

    protected Node2<K,V> findNode(K key) {
        Node2<K,V> node = first;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    public ListIterator2 listIterator() {
        ListIterator2 m = new ListIterator2();
        iterators.put(m, false);
        return m;
    }

    public int size() {
        return size;
    }

    protected Node2<K,V> addNodeAtTail(K key, V value) {
        Node2<K,V> newNode = new Node2<>(key, value);
        size++;
        Node2<K,V> ln = last;
        if (ln == null) {
            first = newNode;
        } else {
            ln.next = newNode;
            newNode.prev = ln;
        }
        last = newNode;
        return newNode;
    }

    /**
     * Sums entry hashes, so the result does not depend on order.
     */
    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<K,V> entry: this) {
            h += entry.hashCode();
        }
        return h;

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (!(o instanceof SafeIterableMap)) return false;
        SafeIterableMap<?,?> that = (SafeIterableMap<?, ?>) o;
        if (this.size() != that.size()) return false;
        Iterator<Map.Entry<K,V>> i = this.iterator();
        Iterator<?> i2 = that.iterator();
        // Compares entries pairwise in list order, so two maps holding the same entries inserted
        // in different orders are not equal.
        while (i.hasNext() && i2.hasNext()) {
            Map.Entry<K,V> e1 =  i.next();
            Object os2 = i2.next();
            if ((e1 == null && os2 != null) || (e1 != null && !e1.equals(os2))) {
                return false;
            }
        }
        return !(i.hasNext() || i2.hasNext());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            sb.append(i.next().toString());
            if (i.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();

    }
}

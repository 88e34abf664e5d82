/*
 * Keeps SafeIterableMap's insertion-ordered linked list but adds a HashMap from key to node, so
 * findNode, and through it putIfAbsent and remove, look keys up by hash instead of walking the
 * list.
 */
package app.safemap;

import java.util.HashMap;
import java.util.Map;

public class FastSafeIterableMap<K,V> extends SafeIterableMap<K,V> {

    private HashMap<K, Node2<K,V>> mHashMap = new HashMap<>();

    @Override
    public V putIfAbsent(K key, V v) {
        Node2<K,V> currentNode = findNode(key);
        if (currentNode != null) {
            return currentNode.value;
        }
        mHashMap.put(key, addNodeAtTail(key,v));
        return null;
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        // Must run after super.remove, which finds the node through findNode and so through this
        // map.
        mHashMap.remove(key);
        return removed;
    }

    public Map.Entry<K,V> getEntry(K key) {
        if (contains(key)) {
            return mHashMap.get(key).prev;
        } else {
            return null;
        }
    }

    public boolean contains(K key) {
        return mHashMap.containsKey(key);
    }

    @Override
    protected Node2<K,V> findNode(K key) {
        return mHashMap.get(key);
    }
}

/*
 * Typed map of balance entries keyed by String, built on HashMap. Each Object-typed override
 * checks the argument's type and then casts it, so the call binds to the matching typed overload,
 * which forwards to the HashMap method. A key or value of any other type, or null, is treated as
 * absent and the map is not touched. size, entrySet, keySet and values go through getSize,
 * getEntries, getKeys and getValues, which return HashMap's own count and backed views. @Keep
 * tells the Android code shrinker not to remove or rename the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public final class DalreTixBalancesResponse
        extends HashMap<String, DalreTixCoinBalance> {
    /**
     * The cast picks the String overload at compile time, so this call does not recurse. A null
     * key fails instanceof and returns false, even if a null key was stored.
     */
    public final boolean containsKey(Object obj) {
        return !(obj instanceof String) ? false : (obj instanceof String ? containsKey(
                (String) obj) : false);
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public final boolean containsValue(Object obj) {
        return !(obj instanceof DalreTixCoinBalance) ? false
                : (obj instanceof DalreTixCoinBalance ? containsValue(
                (DalreTixCoinBalance) obj) : false);
    }

    public boolean containsValue(DalreTixCoinBalance pPair) {
        return super.containsValue(pPair);
    }

    public final DalreTixCoinBalance get(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? get((String) obj) : null);
    }

    public DalreTixCoinBalance get(String str) {
        return (DalreTixCoinBalance) super.get(str);
    }

    public final DalreTixCoinBalance getOrDefault(Object obj, DalreTixCoinBalance proxy) {
        return !(obj instanceof String) ? proxy
                : (obj instanceof String ? getOrDefault((String) obj, proxy) : proxy);
    }

    public DalreTixCoinBalance getOrDefault(String matcherArray,
            DalreTixCoinBalance proxy) {
        return (DalreTixCoinBalance) super.getOrDefault(matcherArray, proxy);
    }

    public int getSize() {
        return super.size();
    }

    public final DalreTixCoinBalance remove(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? remove((String) obj) : null);
    }

    public DalreTixCoinBalance remove(String str) {
        return (DalreTixCoinBalance) super.remove(str);
    }

    /**
     * Removes an entry only when the key is a String, the value is a DalreTixCoinBalance, and the
     * key currently maps to an equal value. In every other case it returns false and leaves the
     * map unchanged.
     */
    public final boolean remove(Object obj, Object obj2) {
        return !(obj instanceof String) ? false
                : (!(obj2 instanceof DalreTixCoinBalance) ? false
                : (obj instanceof String ? obj2 instanceof DalreTixCoinBalance ? remove(
                (String) obj, (DalreTixCoinBalance) obj2) : false : false));
    }

    public boolean remove(String key, DalreTixCoinBalance pPair) {
        return super.remove(key, pPair);
    }

    public final int size() {
        return getSize();
    }

    public final Set<Map.Entry<String, DalreTixCoinBalance>> entrySet() {
        return getEntries();
    }

    /**
     * The set is backed by the map, so removing an entry from it also removes that entry from the
     * map.
     */
    public Set<Map.Entry<String, DalreTixCoinBalance>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public Collection<DalreTixCoinBalance> getValues() {
        return super.values();
    }

    public final Set<String> keySet() {
        return getKeys();
    }

    public final Collection<DalreTixCoinBalance> values() {
        return getValues();
    }
}

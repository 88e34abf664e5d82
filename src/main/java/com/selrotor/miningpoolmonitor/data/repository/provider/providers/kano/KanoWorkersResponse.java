/*
 * Map from String to String built on HashMap, with the same narrowing in every Object-typed
 * override. Keys and values are checked to be Strings, then cast, so the call reaches the String
 * overload, which forwards to HashMap. Null or other types give false, null or the given default,
 * and the map is not consulted. size, entrySet, keySet and values forward to getSize, getEntries,
 * getKeys and getValues, which return HashMap's count and backed views. @Keep protects the class
 * from the Android shrinker.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kano;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public final class KanoWorkersResponse extends HashMap<String, String> {
    /**
     * A null or non-String key answers false. The cast makes the call bind to the String overload
     * below, not back to this one.
     */
    public final boolean containsKey(Object obj) {
        return !(obj instanceof String) ? false : (obj instanceof String ? containsKey(
                (String) obj) : false);
    }

    public final boolean containsValue(Object obj) {
        return !(obj instanceof String) ? false : (obj instanceof String ? containsValue(
                (String) obj) : false);
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public boolean containsValue(String value) {
        return super.containsValue(value);
    }

    /**
     * HashMap.getOrDefault returns the default only when the key is absent. If the key is present
     * but maps to null, it returns null.
     */
    public String getOrDefault(String username, String defaultAddress) {
        return (String) super.getOrDefault(username, defaultAddress);
    }

    public int getSize() {
        return super.size();
    }

    public final String get(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? get((String) obj) : null);
    }

    public final String getOrDefault(Object obj, String str) {
        return !(obj instanceof String) ? str
                : (obj instanceof String ? getOrDefault((String) obj, str) : str);
    }

    public final String remove(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? remove((String) obj) : null);
    }

    public String remove(String str) {
        return (String) super.remove(str);
    }

    /**
     * Both arguments must be Strings. Even then, the entry is removed only if the key currently
     * maps to an equal value.
     */
    public final boolean remove(Object obj, Object obj2) {
        return !(obj instanceof String) ? false
                : (!(obj2 instanceof String) ? false
                : (obj instanceof String ?
                obj2 instanceof String ? remove((String) obj, (String) obj2) : false
                : false));
    }

    public boolean remove(String key, String value) {
        return super.remove(key, value);
    }

    public final Set<Map.Entry<String, String>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public Collection<String> getValues() {
        return super.values();
    }

    public final Set<String> keySet() {
        return getKeys();
    }

    public String get(String key) {
        return (String) super.get(key);
    }

    public final int size() {
        return getSize();
    }

    public final Collection<String> values() {
        return getValues();
    }
}

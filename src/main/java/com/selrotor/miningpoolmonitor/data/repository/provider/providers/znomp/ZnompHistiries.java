/*
 * Maps String keys to lists of Znomp history entries on top of a raw HashMap. It uses the same
 * pattern as the Monero worker map: each Object override checks the types of its arguments and
 * then calls a typed overload. Each typed overload calls HashMap and casts the result to a List.
 * Element types inside the lists are never checked, so a wrong element type only shows up when a
 * caller reads that element.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public final class ZnompHistiries extends HashMap {
    // The Object overrides only accept String keys and list values and delegate to the typed overloads.
    @Override
    public final boolean containsKey(Object o) {
        if (!(o instanceof String)) {
            return false;
        }
        return containsKey((String) o);
    }

    public boolean containsKey(String str) {
        return super.containsKey(str);
    }

    @Override
    public final boolean containsValue(Object o) {
        // Any List passes this check, and HashMap compares lists with List.equals, element by
        // element; for example an empty list matches any stored empty list.
        if (!(o instanceof List)) {
            return false;
        }
        return containsValue((List) o);
    }

    public boolean containsValue(List<ZnompHistory> list) {
        return super.containsValue(list);
    }

    public final List<ZnompHistory> get(Object o) {
        if (!(o instanceof String)) {
            return null;
        }
        return get((String) o);
    }

    public List<ZnompHistory> get(String str) {
        // Casts to a raw List, so a stored non-list value throws ClassCastException here.
        return (List) super.get(str);
    }

    @Override
    public final Set<Map.Entry<String, List<ZnompHistory>>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, List<ZnompHistory>>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final Object getOrDefault(Object o, Object o1) {
        if (!(o instanceof String)) {
            return o1;
        }
        // With a String key, o1 must be null or a List; any other default throws
        // ClassCastException at this cast.
        return getOrDefault((String) o, (List) o1);
    }

    public final List getOrDefault(Object o, List list) {
        // A non-String key returns the given list unchanged without a lookup.
        if (!(o instanceof String)) {
            return list;
        }
        return getOrDefault((String) o, list);
    }

    public List<ZnompHistory> getOrDefault(String str, List<ZnompHistory> list) {
        // The default is returned only when the key is absent; a key mapped to null yields null.
        return (List) super.getOrDefault(str, list);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int getSize() {
        // Calls super.size() directly, because size() calls this method.
        return super.size();
    }

    @Override
    public final Collection<List<ZnompHistory>> values() {
        return getValues();
    }

    public Collection<List<ZnompHistory>> getValues() {
        return super.values();
    }

    public final List<ZnompHistory> remove(Object o) {
        // A non-String key, including null, returns null as if the key were absent.
        if (!(o instanceof String)) {
            return null;
        }
        return remove((String) o);
    }

    public List<ZnompHistory> remove(String str) {
        return (List) super.remove(str);
    }

    @Override
    public final boolean remove(Object o, Object o1) {
        if (!(o instanceof String)) {
            return false;
        }
        // The entry is removed only when both types match and the current list equals o1.
        if (!(o1 instanceof List)) {
            return false;
        }
        return remove((String) o, (List) o1);
    }

    public boolean remove(String str, List<ZnompHistory> list) {
        return super.remove(str, list);
    }
}

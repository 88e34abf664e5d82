/*
 * Maps String keys to Monero worker responses on top of a raw HashMap. The typed getters cast
 * stored values to MoneroPoolWorkerResponse on the way out. Each Object override first checks the
 * types of its arguments and then calls a typed overload, which calls HashMap. size, keySet,
 * values and entrySet call getters that go to the superclass, so the final overrides and the
 * getters always agree.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The map is raw, so put accepts any key and value; a stored value that is not a worker response
 * throws ClassCastException when the typed get or remove reads it.
 */
@Keep
public final class MoneroPoolWorkersResponse extends HashMap {
    // The Object overrides only accept String keys and worker responses and delegate to the typed overloads.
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
        if (!(o instanceof MoneroPoolWorkerResponse)) {
            return false;
        }
        return containsValue((MoneroPoolWorkerResponse) o);
    }

    public boolean containsValue(MoneroPoolWorkerResponse moneroPoolWorkerResponse) {
        return super.containsValue(moneroPoolWorkerResponse);
    }

    public final MoneroPoolWorkerResponse get(Object o) {
        // A non-String key, including null, returns null without a lookup, although HashMap itself
        // allows a null key.
        if (!(o instanceof String)) {
            return null;
        }
        return get((String) o);
    }

    public MoneroPoolWorkerResponse get(String str) {
        return (MoneroPoolWorkerResponse) super.get(str);
    }

    @Override
    public final Set<Map.Entry<String, MoneroPoolWorkerResponse>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, MoneroPoolWorkerResponse>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public final MoneroPoolWorkerResponse getOrDefault(Object o, MoneroPoolWorkerResponse moneroPoolWorkerResponse) {
        // A non-String key returns the caller's default unchanged.
        if (!(o instanceof String)) {
            return moneroPoolWorkerResponse;
        }
        return getOrDefault((String) o, moneroPoolWorkerResponse);
    }

    @Override
    public final Object getOrDefault(Object o, Object o1) {
        if (!(o instanceof String)) {
            return o1;
        }
        // With a String key, o1 must be null or a worker response; any other default throws
        // ClassCastException at this cast.
        return getOrDefault((String) o, (MoneroPoolWorkerResponse) o1);
    }

    public MoneroPoolWorkerResponse getOrDefault(String str, MoneroPoolWorkerResponse moneroPoolWorkerResponse) {
        // HashMap returns the default only when the key is absent, so a key mapped to null yields
        // null and not the default.
        return (MoneroPoolWorkerResponse) super.getOrDefault(str, moneroPoolWorkerResponse);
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
    public final Collection<MoneroPoolWorkerResponse> values() {
        return getValues();
    }

    public Collection<MoneroPoolWorkerResponse> getValues() {
        return super.values();
    }

    public final MoneroPoolWorkerResponse remove(Object o) {
        if (!(o instanceof String)) {
            // A non-String key returns null, the same result as an absent key.
            return null;
        }
        return remove((String) o);
    }

    public MoneroPoolWorkerResponse remove(String str) {
        return (MoneroPoolWorkerResponse) super.remove(str);
    }

    @Override
    public final boolean remove(Object o, Object o1) {
        if (!(o instanceof String)) {
            return false;
        }
        // Both arguments must have the expected types; the entry is removed only while the key is
        // still mapped to an equal value.
        if (!(o1 instanceof MoneroPoolWorkerResponse)) {
            return false;
        }
        return remove((String) o, (MoneroPoolWorkerResponse) o1);
    }

    public boolean remove(String str, MoneroPoolWorkerResponse moneroPoolWorkerResponse) {
        return super.remove(str, moneroPoolWorkerResponse);
    }
}

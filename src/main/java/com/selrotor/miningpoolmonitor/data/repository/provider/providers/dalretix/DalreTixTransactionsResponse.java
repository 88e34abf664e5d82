/*
 * Typed map of transaction entries keyed by String, built on HashMap. Each Object-typed override
 * checks the type of its arguments and casts them, so the call binds to the typed overload, which
 * forwards to HashMap. A wrongly typed or null argument gives false, null or the supplied default
 * without looking in the map. The final size, entrySet, keySet and values methods forward to
 * getSize, getEntries, getKeys and getValues, which return HashMap's count and its backed views.
 * @Keep keeps the shrinker from removing or renaming the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix;

import androidx.annotation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public final class DalreTixTransactionsResponse
        extends HashMap<String, DalreTixTransactionResponse> {
    public final boolean containsKey(Object obj) {
        return !(obj instanceof String) ? false : (obj instanceof String ? containsKey(
                (String) obj) : false);
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public final boolean containsValue(Object obj) {
        return !(obj instanceof DalreTixTransactionResponse) ? false : (
                obj instanceof DalreTixTransactionResponse ? containsValue(
                        (DalreTixTransactionResponse) obj) : false);
    }

    public boolean containsValue(DalreTixTransactionResponse pPair) {
        return super.containsValue(pPair);
    }

    /**
     * For example, get(42) or get(null) returns null at once. get("x") is cast and reaches the
     * String overload, which returns the stored entry, or null if there is none.
     */
    public final DalreTixTransactionResponse get(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? get((String) obj) : null);
    }

    public DalreTixTransactionResponse get(String str) {
        return (DalreTixTransactionResponse) super.get(str);
    }

    /**
     * A key that is not a String falls straight back to proxy, so the default comes back even when
     * the map is not empty.
     */
    public final DalreTixTransactionResponse getOrDefault(Object obj,
            DalreTixTransactionResponse proxy) {
        return !(obj instanceof String) ? proxy
                : (obj instanceof String ? getOrDefault((String) obj, proxy) : proxy);
    }

    public DalreTixTransactionResponse getOrDefault(String matcherArray,
            DalreTixTransactionResponse proxy) {
        return (DalreTixTransactionResponse) super.getOrDefault(matcherArray, proxy);
    }

    public int getSize() {
        return super.size();
    }

    public final DalreTixTransactionResponse remove(Object obj) {
        return !(obj instanceof String) ? null
                : (obj instanceof String ? remove((String) obj) : null);
    }

    public DalreTixTransactionResponse remove(String str) {
        return (DalreTixTransactionResponse) super.remove(str);
    }

    /**
     * Both checks must pass: the key must be a String and the value a DalreTixTransactionResponse.
     * Otherwise it returns false and nothing is removed.
     */
    public final boolean remove(Object obj, Object obj2) {
        return !(obj instanceof String) ? false
                : (!(obj2 instanceof DalreTixTransactionResponse) ? false
                : (obj instanceof String ? obj2 instanceof DalreTixTransactionResponse
                ? remove((String) obj, (DalreTixTransactionResponse) obj2) : false : false));
    }

    public boolean remove(String key, DalreTixTransactionResponse proxy) {
        return super.remove(key, proxy);
    }

    /**
     * getSize and size report the same count; this final method only forwards the call.
     */
    public final int size() {
        return getSize();
    }

    public final Set<Map.Entry<String, DalreTixTransactionResponse>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, DalreTixTransactionResponse>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public Collection<DalreTixTransactionResponse> getValues() {
        return super.values();
    }

    public final Set<String> keySet() {
        return getKeys();
    }

    public final Collection<DalreTixTransactionResponse> values() {
        return getValues();
    }
}

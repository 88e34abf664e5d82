/*
 * Typed list of hashrate chart items, built on ArrayList. Each Object-typed lookup or removal
 * checks the argument's type and casts it to bind the typed overload, which forwards to ArrayList.
 * Any other type, or null, gives false or -1 at once. Removal by index goes from remove(int)
 * through removeAt to ArrayList.remove(int).
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class KryptexHashrateChartsResponse
        extends ArrayList<KryptexHashrateChartsResponseItem> {
    /**
     * A null or differently typed argument returns false at once. A match is cast, and the call
     * reaches the typed overload rather than this one.
     */
    public final boolean contains(Object obj) {
        return !(obj instanceof KryptexHashrateChartsResponseItem) ? false
                : (obj instanceof KryptexHashrateChartsResponseItem ? contains(
                (KryptexHashrateChartsResponseItem) obj) : false);
    }

    public boolean contains(KryptexHashrateChartsResponseItem proxy) {
        return super.contains(proxy);
    }

    public int getSize() {
        return super.size();
    }

    public final int indexOf(Object obj) {
        return !(obj instanceof KryptexHashrateChartsResponseItem) ? -1
                : (obj instanceof KryptexHashrateChartsResponseItem ? indexOf(
                (KryptexHashrateChartsResponseItem) obj) : -1);
    }

    public int indexOf(KryptexHashrateChartsResponseItem proxy) {
        return super.indexOf(proxy);
    }

    public final int lastIndexOf(Object obj) {
        return !(obj instanceof KryptexHashrateChartsResponseItem) ? -1
                : (obj instanceof KryptexHashrateChartsResponseItem ? lastIndexOf(
                (KryptexHashrateChartsResponseItem) obj) : -1);
    }

    public int lastIndexOf(KryptexHashrateChartsResponseItem proxy) {
        return super.lastIndexOf(proxy);
    }

    /**
     * Only the first element equal to the argument is removed, and later items move down by one.
     */
    public final boolean remove(Object obj) {
        return !(obj instanceof KryptexHashrateChartsResponseItem) ? false
                : (obj instanceof KryptexHashrateChartsResponseItem ? remove(
                (KryptexHashrateChartsResponseItem) obj) : false);
    }

    public boolean remove(KryptexHashrateChartsResponseItem proxy) {
        return super.remove(proxy);
    }

    /**
     * The int parameter selects ArrayList.remove(int), which removes by position and returns the
     * item. A bad index throws IndexOutOfBoundsException.
     */
    public KryptexHashrateChartsResponseItem removeAt(int i) {
        return super.remove(i);
    }

    public final int size() {
        return getSize();
    }

    public final KryptexHashrateChartsResponseItem remove(int index) {
        return removeAt(index);
    }
}

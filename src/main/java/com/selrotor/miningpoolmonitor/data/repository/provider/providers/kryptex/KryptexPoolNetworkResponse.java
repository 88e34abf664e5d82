/*
 * Typed list of pool network items, built on ArrayList. The Object-typed contains, indexOf,
 * lastIndexOf and remove check the argument's type, cast it so the typed overload is chosen, and
 * forward to ArrayList. A null or wrongly typed argument gives false or -1 without the list being
 * scanned. Removal by index flows through remove(int) and removeAt.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class KryptexPoolNetworkResponse extends
        ArrayList<KryptexPoolNetworkResponseItem> {
    public final boolean contains(Object obj) {
        return !(obj instanceof KryptexPoolNetworkResponseItem) ? false
                : (obj instanceof KryptexPoolNetworkResponseItem ? contains(
                (KryptexPoolNetworkResponseItem) obj) : false);
    }

    public boolean contains(KryptexPoolNetworkResponseItem proxy) {
        return super.contains(proxy);
    }

    public int getSize() {
        return super.size();
    }

    /**
     * For example, indexOf(null) or indexOf("a") returns -1 at once. A matching item returns the
     * position of its first equal element.
     */
    public final int indexOf(Object obj) {
        return !(obj instanceof KryptexPoolNetworkResponseItem) ? -1
                : (obj instanceof KryptexPoolNetworkResponseItem ? indexOf(
                (KryptexPoolNetworkResponseItem) obj) : -1);
    }

    public int indexOf(KryptexPoolNetworkResponseItem proxy) {
        return super.indexOf(proxy);
    }

    public final int lastIndexOf(Object obj) {
        return !(obj instanceof KryptexPoolNetworkResponseItem) ? -1
                : (obj instanceof KryptexPoolNetworkResponseItem ? lastIndexOf(
                (KryptexPoolNetworkResponseItem) obj) : -1);
    }

    public int lastIndexOf(KryptexPoolNetworkResponseItem proxy) {
        return super.lastIndexOf(proxy);
    }

    public final boolean remove(Object obj) {
        return !(obj instanceof KryptexPoolNetworkResponseItem) ? false
                : (obj instanceof KryptexPoolNetworkResponseItem ? remove(
                (KryptexPoolNetworkResponseItem) obj) : false);
    }

    public boolean remove(KryptexPoolNetworkResponseItem proxy) {
        return super.remove(proxy);
    }

    public KryptexPoolNetworkResponseItem removeAt(int i) {
        return super.remove(i);
    }

    public final int size() {
        return getSize();
    }

    /**
     * Forwards to removeAt, which removes the item at that position and shifts later items down.
     * For example, removing index 0 from a list of three leaves two items.
     */
    public final KryptexPoolNetworkResponseItem remove(int index) {
        return removeAt(index);
    }
}

/*
 * Typed list of transaction items, built on ArrayList. The Object-typed contains, indexOf,
 * lastIndexOf and remove check the argument's type, cast it so the call binds to the typed
 * overload, and forward to ArrayList. An argument of any other type, or null, gives false or -1
 * without the list being scanned. Removal by index goes from remove(int) to removeAt and then to
 * ArrayList.remove(int).
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class GetBlockIoTransactionsResponse
        extends ArrayList<GetBlockIoTransactionsResponseItem> {
    public final boolean contains(Object obj) {
        return !(obj instanceof GetBlockIoTransactionsResponseItem) ? false
                : (obj instanceof GetBlockIoTransactionsResponseItem ? contains(
                (GetBlockIoTransactionsResponseItem) obj) : false);
    }

    public boolean contains(GetBlockIoTransactionsResponseItem proxy) {
        return super.contains(proxy);
    }

    public int getSize() {
        return super.size();
    }

    /**
     * Returns -1 for a null argument, even though an ArrayList can hold null and find it.
     */
    public final int indexOf(Object obj) {
        return !(obj instanceof GetBlockIoTransactionsResponseItem) ? -1
                : (obj instanceof GetBlockIoTransactionsResponseItem ? indexOf(
                (GetBlockIoTransactionsResponseItem) obj) : -1);
    }

    public int indexOf(GetBlockIoTransactionsResponseItem proxy) {
        return super.indexOf(proxy);
    }

    public final int lastIndexOf(Object obj) {
        return !(obj instanceof GetBlockIoTransactionsResponseItem) ? -1
                : (obj instanceof GetBlockIoTransactionsResponseItem ? lastIndexOf(
                (GetBlockIoTransactionsResponseItem) obj) : -1);
    }

    public int lastIndexOf(GetBlockIoTransactionsResponseItem proxy) {
        return super.lastIndexOf(proxy);
    }

    /**
     * Removes only the first equal element, and the items after it move down one place.
     */
    public final boolean remove(Object obj) {
        return !(obj instanceof GetBlockIoTransactionsResponseItem) ? false
                : (obj instanceof GetBlockIoTransactionsResponseItem ? remove(
                (GetBlockIoTransactionsResponseItem) obj) : false);
    }

    public boolean remove(GetBlockIoTransactionsResponseItem proxy) {
        return super.remove(proxy);
    }

    /**
     * The int argument binds to ArrayList.remove(int), so this removes by position and returns the
     * removed item. An index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public GetBlockIoTransactionsResponseItem removeAt(int i) {
        return super.remove(i);
    }

    public final int size() {
        return getSize();
    }

    public final GetBlockIoTransactionsResponseItem remove(int index) {
        return removeAt(index);
    }
}

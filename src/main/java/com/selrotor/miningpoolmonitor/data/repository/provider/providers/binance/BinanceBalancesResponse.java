/*
 * Stores BinanceBalanceResponse entries in a list marked @Keep, so code shrinking keeps the class.
 * The Object overloads of contains, indexOf, lastIndexOf and remove turn away any argument that is
 * not a BinanceBalanceResponse. Accepted arguments go to typed overloads that call ArrayList. size
 * goes through getSize, and remove(int) goes through removeAt.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BinanceBalancesResponse extends ArrayList<BinanceBalanceResponse> {

    public boolean contains(BinanceBalanceResponse element) {
        return super.contains(element);
    }

    @Override
    public final boolean contains(Object obj) {
        // Null also fails this check, so contains(null) is false even when the list holds a null
        // entry. The cast makes the call below pick the typed overload rather than this method.
        if (!(obj instanceof BinanceBalanceResponse)) {
            return false;
        }
        return contains((BinanceBalanceResponse) obj);
    }

    public int getSize() {
        // This must call super.size(), because size() calls getSize() and calling size() here
        // would recurse without end.
        return super.size();
    }

    public int indexOf(BinanceBalanceResponse element) {
        return super.indexOf(element);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof BinanceBalanceResponse)) {
            return -1;
        }
        return indexOf((BinanceBalanceResponse) obj);
    }

    public int lastIndexOf(BinanceBalanceResponse element) {
        return super.lastIndexOf(element);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof BinanceBalanceResponse)) {
            return -1;
        }
        return lastIndexOf((BinanceBalanceResponse) obj);
    }

    public final BinanceBalanceResponse remove(int i) {
        return removeAt(i);
    }

    public boolean remove(BinanceBalanceResponse element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof BinanceBalanceResponse)) {
            return false;
        }
        return remove((BinanceBalanceResponse) obj);
    }

    public BinanceBalanceResponse removeAt(int i) {
        // This calls ArrayList's remove(int) directly, because this class's remove(int) delegates
        // to removeAt and calling it here would loop.
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

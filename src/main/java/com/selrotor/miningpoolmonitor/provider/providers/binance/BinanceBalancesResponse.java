/*
 * Defines a typed ArrayList of BinanceBalanceResponse items. Each override that takes an Object
 * checks the argument's type, then forwards to a typed overload that calls the ArrayList method.
 * size and remove(int) forward in the same way through getSize and removeAt.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BinanceBalancesResponse extends ArrayList<BinanceBalanceResponse> {

    public boolean contains(BinanceBalanceResponse binanceBalanceResponse) {
        return super.contains(binanceBalanceResponse);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(BinanceBalanceResponse binanceBalanceResponse) {
        return super.indexOf(binanceBalanceResponse);
    }

    public int lastIndexOf(BinanceBalanceResponse binanceBalanceResponse) {
        return super.lastIndexOf(binanceBalanceResponse);
    }

    public boolean remove(BinanceBalanceResponse binanceBalanceResponse) {
        return super.remove(binanceBalanceResponse);
    }

    /**
     * An index outside 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public BinanceBalanceResponse removeAt(int index) {
        return super.remove(index);
    }

    /**
     * Null or any other type returns false without a search, so contains(null) is false even when
     * the list holds a null element.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof BinanceBalanceResponse) {
            return contains((BinanceBalanceResponse) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        // Any other type, null included, gives -1, which is the same value ArrayList returns for
        // an absent item.
        if (obj instanceof BinanceBalanceResponse) {
            return indexOf((BinanceBalanceResponse) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof BinanceBalanceResponse) {
            return lastIndexOf((BinanceBalanceResponse) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof BinanceBalanceResponse) {
            return remove((BinanceBalanceResponse) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final BinanceBalanceResponse remove(int index) {
        return removeAt(index);
    }
}

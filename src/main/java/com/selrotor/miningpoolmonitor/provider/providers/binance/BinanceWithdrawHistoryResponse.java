/*
 * Defines a typed ArrayList of BinanceWithdrawResponse items. Each override that takes an Object
 * checks the argument's type, then forwards to a typed overload that calls the ArrayList method.
 * size and remove(int) are also routed, through getSize and removeAt.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BinanceWithdrawHistoryResponse extends ArrayList<BinanceWithdrawResponse> {

    public boolean contains(BinanceWithdrawResponse binanceWithdrawResponse) {
        return super.contains(binanceWithdrawResponse);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(BinanceWithdrawResponse binanceWithdrawResponse) {
        return super.indexOf(binanceWithdrawResponse);
    }

    public int lastIndexOf(BinanceWithdrawResponse binanceWithdrawResponse) {
        return super.lastIndexOf(binanceWithdrawResponse);
    }

    public boolean remove(BinanceWithdrawResponse binanceWithdrawResponse) {
        return super.remove(binanceWithdrawResponse);
    }

    /**
     * An index outside 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public BinanceWithdrawResponse removeAt(int index) {
        return super.remove(index);
    }

    /**
     * Null or any other type returns false without a search, so a stored null element is never
     * reported as present.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof BinanceWithdrawResponse) {
            return contains((BinanceWithdrawResponse) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof BinanceWithdrawResponse) {
            return indexOf((BinanceWithdrawResponse) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof BinanceWithdrawResponse) {
            return lastIndexOf((BinanceWithdrawResponse) obj);
        }
        return -1;
    }

    /**
     * remove(null) likewise returns false and leaves any stored null element in place.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof BinanceWithdrawResponse) {
            return remove((BinanceWithdrawResponse) obj);
        }
        return false;
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final BinanceWithdrawResponse remove(int index) {
        return removeAt(index);
    }
}

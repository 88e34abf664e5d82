/*
 * Stores BinanceWithdrawResponse entries in a list marked @Keep, so code shrinking keeps the
 * class. The Object overloads of contains, indexOf, lastIndexOf and remove reject any argument of
 * another type, including null. Accepted arguments are passed to typed overloads backed by
 * ArrayList. size is routed through getSize, and remove(int) through removeAt.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class BinanceWithdrawHistoryResponse extends ArrayList<BinanceWithdrawResponse> {

    public boolean contains(BinanceWithdrawResponse element) {
        return super.contains(element);
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument fails instanceof, so the result is false even if the list stores a null.
        // The cast then makes the next call pick the typed overload.
        if (!(obj instanceof BinanceWithdrawResponse)) {
            return false;
        }
        return contains((BinanceWithdrawResponse) obj);
    }

    public int getSize() {
        // This calls super.size() because size() delegates here, and calling size() would recurse
        // forever.
        return super.size();
    }

    public int indexOf(BinanceWithdrawResponse element) {
        return super.indexOf(element);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof BinanceWithdrawResponse)) {
            return -1;
        }
        return indexOf((BinanceWithdrawResponse) obj);
    }

    public int lastIndexOf(BinanceWithdrawResponse element) {
        return super.lastIndexOf(element);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof BinanceWithdrawResponse)) {
            return -1;
        }
        return lastIndexOf((BinanceWithdrawResponse) obj);
    }

    public final BinanceWithdrawResponse remove(int i) {
        return removeAt(i);
    }

    public boolean remove(BinanceWithdrawResponse element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof BinanceWithdrawResponse)) {
            return false;
        }
        return remove((BinanceWithdrawResponse) obj);
    }

    public BinanceWithdrawResponse removeAt(int i) {
        // This goes straight to ArrayList's remove(int), since this class's remove(int) forwards
        // to removeAt and calling it here would loop.
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

/*
 * Holds a list of payment responses for the Monero pool provider and adds typed versions of
 * ArrayList's lookup and removal methods. Each Object override checks the argument's type first
 * and then calls the typed overload, which calls ArrayList itself. An argument of the wrong type,
 * or null, never reaches the list. The @Keep annotation stops code shrinking from removing or
 * renaming the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class MoneroPoolPaymentsResponse extends ArrayList<MoneroPoolPaymentResponse> {
    public boolean contains(MoneroPoolPaymentResponse moneroPoolPaymentResponse) {
        return super.contains(moneroPoolPaymentResponse);
    }

    public int indexOf(MoneroPoolPaymentResponse moneroPoolPaymentResponse) {
        return super.indexOf(moneroPoolPaymentResponse);
    }

    public int lastIndexOf(MoneroPoolPaymentResponse moneroPoolPaymentResponse) {
        return super.lastIndexOf(moneroPoolPaymentResponse);
    }

    /**
     * Returns the element that was removed; an index outside 0..size-1 throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public final MoneroPoolPaymentResponse removeByIndex(int i) {
        return removeAt(i);
    }

    // The Object overrides only accept payment responses and delegate to the typed overloads.
    @Override
    public final boolean contains(Object o) {
        // Null fails the instanceof test, so contains(null) is false even if a null element is
        // stored.
        if (!(o instanceof MoneroPoolPaymentResponse)) {
            return false;
        }
        return contains((MoneroPoolPaymentResponse) o);
    }

    @Override
    public final int indexOf(Object o) {
        // A value of another type gives -1, the same result as a payment that is not in the list.
        if (!(o instanceof MoneroPoolPaymentResponse)) {
            return -1;
        }
        return indexOf((MoneroPoolPaymentResponse) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof MoneroPoolPaymentResponse)) {
            return -1;
        }
        return lastIndexOf((MoneroPoolPaymentResponse) o);
    }

    public boolean remove(MoneroPoolPaymentResponse moneroPoolPaymentResponse) {
        return super.remove(moneroPoolPaymentResponse);
    }

    @Override
    public final boolean remove(Object o) {
        // A value of another type returns false and leaves the list unchanged.
        if (!(o instanceof MoneroPoolPaymentResponse)) {
            return false;
        }
        return remove((MoneroPoolPaymentResponse) o);
    }

    public int getSize() {
        // Must call super.size(), because size() calls this method and would otherwise recurse
        // forever.
        return super.size();
    }

    public MoneroPoolPaymentResponse removeAt(int i) {
        // The int argument selects ArrayList.remove(int), which shifts later elements one place
        // left.
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

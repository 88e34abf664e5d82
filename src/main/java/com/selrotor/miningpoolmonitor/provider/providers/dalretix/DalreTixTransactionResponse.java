/*
 * Holds one immutable record of a double amount, a long date, and recipient and tx strings, read
 * back through getters and never changed after construction.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalretix;

import j.d0.c.h_2;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public final class DalreTixTransactionResponse {
    private final double amount;
    private final long date;
    private final String recipient;
    private final String tx;

    public DalreTixTransactionResponse(double amount, long date, String recipient, String tx) {
        // Both String arguments go through h_2.e before any field is set; amount and date are
        // primitives and skip that step.
        h_2.e(recipient, "recipient");
        h_2.e(tx, "tx");
        this.amount = amount;
        this.date = date;
        this.recipient = recipient;
        this.tx = tx;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final long getDate() {
        return this.date;
    }

    public final String getRecipient() {
        return this.recipient;
    }

    public final String getTx() {
        return this.tx;
    }
}

/*
 * Immutable record of one transaction: a double amount, a long date and two strings, recipient and
 * tx, each set once by the constructor and returned unchanged by its getter.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix;

import kotlin.jvm.internal.Intrinsics;

public final class DalreTixTransactionResponse {
  private final double amount;

  private final long date;

  private final String recipient;

  private final String tx;

  public DalreTixTransactionResponse(double amount, long date, String recipient, String tx) {
    // A null recipient or tx is rejected here, so neither getter can return null.
    Intrinsics.checkNotNullParameter(recipient, "recipient");
    Intrinsics.checkNotNullParameter(tx, "tx");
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

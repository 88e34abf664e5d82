/*
 * Per-worker statistics as read from a response: eight doubles plus strings for the hash-rate
 * text, luck figures and name, with equality, hashing and printing over all twelve fields in one
 * order. Only hashrate and shares have getters. EquihubDataResponse holds these objects in its
 * workers map, so their equals and hashCode feed into its own.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub;

import kotlin.jvm.internal.Intrinsics;

public final class Worker {
  private double balance;

  private double currRoundShares;

  private double currRoundTime;

  private double diff;

  private double hashrate;

  private String hashrateString;

  private double invalidshares;

  private String luckDays;

  private String luckHours;

  private String name;

  private double paid;

  private double shares;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Worker)) {
      return false;
    }
    Worker worker = (Worker) o;
    // Every double is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
    // as Double.hashCode also does.
    if (Double.compare(balance, worker.balance) != 0) {
      return false;
    }
    if (Double.compare(currRoundShares, worker.currRoundShares) != 0) {
      return false;
    }
    if (Double.compare(currRoundTime, worker.currRoundTime) != 0) {
      return false;
    }
    if (Double.compare(diff, worker.diff) != 0) {
      return false;
    }
    if (Double.compare(hashrate, worker.hashrate) != 0) {
      return false;
    }
    // Strings go through the null-safe Intrinsics.areEqual, so two null names count as equal.
    if (!Intrinsics.areEqual(hashrateString, worker.hashrateString)) {
      return false;
    }
    if (Double.compare(invalidshares, worker.invalidshares) != 0) {
      return false;
    }
    if (!Intrinsics.areEqual(luckDays, worker.luckDays)) {
      return false;
    }
    if (!Intrinsics.areEqual(luckHours, worker.luckHours)) {
      return false;
    }
    if (!Intrinsics.areEqual(name, worker.name)) {
      return false;
    }
    if (Double.compare(paid, worker.paid) != 0) {
      return false;
    }
    if (Double.compare(shares, worker.shares) != 0) {
      return false;
    }
    return true;
  }

  public final double getHashrate() {
    return this.hashrate;
  }

  public final double getShares() {
    return this.shares;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals with a 31 multiplier. The four String fields are
    // dereferenced directly, so each must be non-null before hashing. Example for the first two
    // fields: start with Double.hashCode(balance), then take 31 times that plus
    // Double.hashCode(currRoundShares), wrapping on int overflow.
    int result = Double.hashCode(balance);
    result = 31 * result + Double.hashCode(currRoundShares);
    result = 31 * result + Double.hashCode(currRoundTime);
    result = 31 * result + Double.hashCode(diff);
    result = 31 * result + Double.hashCode(hashrate);
    result = 31 * result + hashrateString.hashCode();
    result = 31 * result + Double.hashCode(invalidshares);
    result = 31 * result + luckDays.hashCode();
    result = 31 * result + luckHours.hashCode();
    result = 31 * result + name.hashCode();
    result = 31 * result + Double.hashCode(paid);
    result = 31 * result + Double.hashCode(shares);
    return result;
  }

  @Override
  public String toString() {
    return "Worker(balance=" + balance + ", currRoundShares=" + currRoundShares + ", currRoundTime="
        + currRoundTime + ", diff=" + diff + ", hashrate=" + hashrate + ", hashrateString="
        + hashrateString + ", invalidshares=" + invalidshares + ", luckDays=" + luckDays
        + ", luckHours=" + luckHours + ", name=" + name + ", paid=" + paid + ", shares=" + shares
        + ")";
  }
}

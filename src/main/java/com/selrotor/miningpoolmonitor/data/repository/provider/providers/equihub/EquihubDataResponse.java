/*
 * Holds one miner's statistics as read from a response: balances and payouts as doubles, several
 * hash-rate averages and luck figures as strings, a list of History entries and a map of Worker
 * objects by key. Equality, hashing and printing cover all sixteen fields in the same order. Only
 * six fields have getters; within this class the other ten are read only by equals, hashCode and
 * toString. The nested History and Worker values take part through their own equals and hashCode.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class EquihubDataResponse {
  private double balance;

  private String hashAvg12h;

  private String hashAvg1h;

  private String hashAvg24h;

  private String hashAvg3h;

  private String hashAvg5m;

  private List<History> history;

  private double immature;

  private String luckDays;

  private String luckHours;

  private String miner;

  private String networkSols;

  private double paid;

  private double totalHash;

  private double totalShares;

  private HashMap<String, Worker> workers;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EquihubDataResponse)) {
      return false;
    }
    EquihubDataResponse equihubDataResponse = (EquihubDataResponse) o;
    // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
    // matching Double.hashCode; for example balances of 0.0 and -0.0 make two objects unequal.
    if (Double.compare(balance, equihubDataResponse.balance) != 0) {
      return false;
    }
    // Intrinsics.areEqual is null-safe: two nulls match, otherwise the first value's equals
    // decides.
    if (!Intrinsics.areEqual(hashAvg12h, equihubDataResponse.hashAvg12h)) {
      return false;
    }
    if (!Intrinsics.areEqual(hashAvg1h, equihubDataResponse.hashAvg1h)) {
      return false;
    }
    if (!Intrinsics.areEqual(hashAvg24h, equihubDataResponse.hashAvg24h)) {
      return false;
    }
    if (!Intrinsics.areEqual(hashAvg3h, equihubDataResponse.hashAvg3h)) {
      return false;
    }
    if (!Intrinsics.areEqual(hashAvg5m, equihubDataResponse.hashAvg5m)) {
      return false;
    }
    // Lists match only with the same History elements in the same order, each compared by
    // History.equals.
    if (!Intrinsics.areEqual(history, equihubDataResponse.history)) {
      return false;
    }
    if (Double.compare(immature, equihubDataResponse.immature) != 0) {
      return false;
    }
    if (!Intrinsics.areEqual(luckDays, equihubDataResponse.luckDays)) {
      return false;
    }
    if (!Intrinsics.areEqual(luckHours, equihubDataResponse.luckHours)) {
      return false;
    }
    if (!Intrinsics.areEqual(miner, equihubDataResponse.miner)) {
      return false;
    }
    if (!Intrinsics.areEqual(networkSols, equihubDataResponse.networkSols)) {
      return false;
    }
    if (Double.compare(paid, equihubDataResponse.paid) != 0) {
      return false;
    }
    if (Double.compare(totalHash, equihubDataResponse.totalHash) != 0) {
      return false;
    }
    if (Double.compare(totalShares, equihubDataResponse.totalShares) != 0) {
      return false;
    }
    // Map equality ignores insertion order and compares the Worker stored under each key by
    // Worker.equals.
    if (!Intrinsics.areEqual(workers, equihubDataResponse.workers)) {
      return false;
    }
    return true;
  }

  public final double getBalance() {
    return this.balance;
  }

  public final String getHashAvg24h() {
    return this.hashAvg24h;
  }

  public final double getImmature() {
    return this.immature;
  }

  public final double getTotalHash() {
    return this.totalHash;
  }

  public final double getTotalShares() {
    return this.totalShares;
  }

  /**
   * Returns the stored map itself, so changes the caller makes to it change this object.
   */
  public final HashMap<String, Worker> getWorkers() {
    return this.workers;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals, multiplying the running total by 31 before
    // each addition and wrapping on int overflow. hashCode is called directly on every String,
    // list and map field, so all of them must be non-null before the object is hashed.
    int result = Double.hashCode(balance);
    result = 31 * result + hashAvg12h.hashCode();
    result = 31 * result + hashAvg1h.hashCode();
    result = 31 * result + hashAvg24h.hashCode();
    result = 31 * result + hashAvg3h.hashCode();
    result = 31 * result + hashAvg5m.hashCode();
    result = 31 * result + history.hashCode();
    result = 31 * result + Double.hashCode(immature);
    result = 31 * result + luckDays.hashCode();
    result = 31 * result + luckHours.hashCode();
    result = 31 * result + miner.hashCode();
    result = 31 * result + networkSols.hashCode();
    result = 31 * result + Double.hashCode(paid);
    result = 31 * result + Double.hashCode(totalHash);
    result = 31 * result + Double.hashCode(totalShares);
    result = 31 * result + workers.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as the text null, so this does not fail on missing
    // values.
    return "EquihubDataResponse(balance=" + balance + ", hashAvg12h=" + hashAvg12h + ", hashAvg1h="
        + hashAvg1h + ", hashAvg24h=" + hashAvg24h + ", hashAvg3h=" + hashAvg3h + ", hashAvg5m="
        + hashAvg5m + ", history=" + history + ", immature=" + immature + ", luckDays=" + luckDays
        + ", luckHours=" + luckHours + ", miner=" + miner + ", networkSols=" + networkSols
        + ", paid=" + paid + ", totalHash=" + totalHash + ", totalShares=" + totalShares
        + ", workers=" + workers + ")";
  }
}

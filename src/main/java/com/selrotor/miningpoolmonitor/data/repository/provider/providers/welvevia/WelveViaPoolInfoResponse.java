/*
 * Pool information held as seven nullable strings, including block height, network difficulty and
 * total paid; none is parsed into a number here. Equality and hashing both tolerate null fields,
 * and only description, networkDiff and statistic have getters.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia;

import kotlin.jvm.internal.Intrinsics;

public final class WelveViaPoolInfoResponse {
  private String blockHeight;

  private String confirmedBlocks;

  private String description;

  private String networkDiff;

  private String pending;

  private String statistic;

  private String totalPaid;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WelveViaPoolInfoResponse)) {
      return false;
    }
    WelveViaPoolInfoResponse welveViaPoolInfoResponse = (WelveViaPoolInfoResponse) o;
    // Each field uses the null-safe Intrinsics.areEqual, so a null matches only another null.
    if (!Intrinsics.areEqual(blockHeight, welveViaPoolInfoResponse.blockHeight)) {
      return false;
    }
    if (!Intrinsics.areEqual(confirmedBlocks, welveViaPoolInfoResponse.confirmedBlocks)) {
      return false;
    }
    if (!Intrinsics.areEqual(description, welveViaPoolInfoResponse.description)) {
      return false;
    }
    if (!Intrinsics.areEqual(networkDiff, welveViaPoolInfoResponse.networkDiff)) {
      return false;
    }
    if (!Intrinsics.areEqual(pending, welveViaPoolInfoResponse.pending)) {
      return false;
    }
    if (!Intrinsics.areEqual(statistic, welveViaPoolInfoResponse.statistic)) {
      return false;
    }
    if (!Intrinsics.areEqual(totalPaid, welveViaPoolInfoResponse.totalPaid)) {
      return false;
    }
    return true;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getNetworkDiff() {
    return this.networkDiff;
  }

  public final String getStatistic() {
    return this.statistic;
  }

  @Override
  public int hashCode() {
    String blockHeight = this.blockHeight;
    // Each null field contributes 0, and the running total is multiplied by 31 after every field
    // except the last. Example: with only blockHeight set to the one-letter string "a", its hash
    // 97 is multiplied by 31 six times, wrapping on int overflow; with all fields null the result
    // is 0.
    int hashCode = ((blockHeight == null ? 0 : blockHeight.hashCode()) * 31);
    String confirmedBlocks = this.confirmedBlocks;
    hashCode = ((hashCode + (confirmedBlocks == null ? 0 : confirmedBlocks.hashCode())) * 31);
    String description = this.description;
    hashCode = ((hashCode + (description == null ? 0 : description.hashCode())) * 31);
    String networkDiff = this.networkDiff;
    hashCode = ((hashCode + (networkDiff == null ? 0 : networkDiff.hashCode())) * 31);
    String pending = this.pending;
    hashCode = ((hashCode + (pending == null ? 0 : pending.hashCode())) * 31);
    String statistic = this.statistic;
    hashCode = ((hashCode + (statistic == null ? 0 : statistic.hashCode())) * 31);
    String totalPaid = this.totalPaid;
    // totalPaid is added without a final multiply, so the last field carries weight 1 in the
    // 31-based sum.
    hashCode = (hashCode + (totalPaid == null ? 0 : totalPaid.hashCode()));
    return hashCode;
  }

  @Override
  public String toString() {
    // Null fields print as the text null.
    return "WelveViaPoolInfoResponse(blockHeight=" + blockHeight + ", confirmedBlocks="
        + confirmedBlocks + ", description=" + description + ", networkDiff=" + networkDiff
        + ", pending=" + pending + ", statistic=" + statistic + ", totalPaid=" + totalPaid + ")";
  }
}

/*
 * One entry of the history list: two strings, h and havg2h, and a double t, with value equality
 * and a matching hash over those three fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub;

import kotlin.jvm.internal.Intrinsics;

public final class History {
  private String h;

  private String havg2h;

  private double t;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof History)) {
      return false;
    }
    History history = (History) o;
    if (!Intrinsics.areEqual(h, history.h)) {
      return false;
    }
    if (!Intrinsics.areEqual(havg2h, history.havg2h)) {
      return false;
    }
    if (Double.compare(t, history.t) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Calls hashCode directly on h and havg2h, so both must be non-null when the object is hashed.
    int result = h.hashCode();
    result = 31 * result + havg2h.hashCode();
    result = 31 * result + Double.hashCode(t);
    return result;
  }

  @Override
  public String toString() {
    return "History(h=" + h + ", havg2h=" + havg2h + ", t=" + t + ")";
  }
}

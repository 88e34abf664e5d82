/*
 * Immutable pair of a method string and a PelveroStatsResult, kept from code shrinking by the Keep
 * annotation.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PelveroStatsResponse {
  private final String method;

  private final PelveroStatsResult result;

  public PelveroStatsResponse(String method, PelveroStatsResult result) {
    // Both arguments are null-checked, so getMethod and getResult never return null.
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(result, "result");
    this.method = method;
    this.result = result;
  }

  public final String getMethod() {
    return this.method;
  }

  public final PelveroStatsResult getResult() {
    return this.result;
  }
}

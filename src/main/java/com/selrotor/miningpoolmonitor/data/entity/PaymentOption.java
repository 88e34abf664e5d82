/*
 * Lists the pool payout schemes. toString(Context) turns each constant into its label from the
 * app's string resources, which the Context resolves for its current configuration.
 */
package com.selrotor.miningpoolmonitor.data.entity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.selrotor.miningpoolmonitor.R;

import kotlin.NoWhenBranchMatchedException;

public enum PaymentOption {
   PPLNS,
   SOLO,
   PPS,
   PPS_PLUS,
   UNKNOWN;

   public final String toString(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      int resId;
      // Every constant has its own case. The default branch is reached only if a constant is added
      // without a case, and then it throws NoWhenBranchMatchedException.
      switch(this) {
      case PPLNS:
         resId = R.string.pplns_label;
         break;
      case SOLO:
         resId = R.string.solo_label;
         break;
      case PPS:
         resId = R.string.pps_label;
         break;
      case PPS_PLUS:
         resId = R.string.pps_plus_label;
         break;
      case UNKNOWN:
         resId = R.string.unknown_label;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      String string = context.getString(resId);
      Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
      return string;
   }
}

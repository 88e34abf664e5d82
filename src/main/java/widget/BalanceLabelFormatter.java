/*
 * Kotlin one-argument function, shared as a single instance, that turns an extended balance into a
 * label. MediumWalletWidget hands it to joinToString as the transform for each balance.
 */
package widget;

import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BalanceLabelFormatter extends Lambda<CharSequence> implements Function1<BalanceExtended, CharSequence> {
   public static final BalanceLabelFormatter INSTANCE = new BalanceLabelFormatter();

   BalanceLabelFormatter() {
      super(1);
   }

   @Override
   public final CharSequence invoke(BalanceExtended it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Label is the balance type, a space, then the unpaid amount formatted with 2 as the
      // precision argument, not the 5 used for a single balance.
      return it.getType() + " " + NumberFormatter.Companion.formatFloat(it.getBalanceUnpaid(), 2);
   }
}

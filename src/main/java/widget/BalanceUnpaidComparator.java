/*
 * Comparator that sorts extended balances before the medium widget keeps the top three.
 */
package widget;

import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// orders balances by unpaid amount, largest first
public final class BalanceUnpaidComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        float b = ((BalanceExtended) second).getBalanceUnpaid();
        float a = ((BalanceExtended) first).getBalanceUnpaid();
        // The arguments are swapped, so a larger amount sorts first: first 3.0 and second 1.25
        // give compareValues(1.25, 3.0) < 0. Inputs that are not BalanceExtended fail the casts.
        return ComparisonsKt.compareValues(b, a);
    }
}

/*
 * Orders wallets ascending by formatted name; the big list widget uses it to sort its rows.
 */
package widget;

import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WalletNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        String firstName = ((Wallet) first).nameFormatted();
        String secondName = ((Wallet) second).nameFormatted();
        // compareValues places a null name before any non-null one and otherwise uses
        // case-sensitive String order. Inputs that are not Wallet fail the casts.
        return ComparisonsKt.compareValues(firstName, secondName);
    }
}

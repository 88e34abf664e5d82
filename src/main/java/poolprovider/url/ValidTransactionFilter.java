/*
 * Stateless predicate, shared through INSTANCE, that drops TransactionDb entries whose amount is
 * exactly -1, the marker PayoutToTransaction gives payouts it could not parse.
 */
package poolprovider.url;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ValidTransactionFilter extends Lambda implements Function1 {
    public static final ValidTransactionFilter INSTANCE = new ValidTransactionFilter();

    ValidTransactionFilter() {
        super(1);
    }

    public final boolean isRealPayout(TransactionDb it) {
        return !(it.getAmount() == -1.0D);
    }

    @Override
    public Object invoke(Object transaction) {
        return isRealPayout((TransactionDb) transaction);
    }

}

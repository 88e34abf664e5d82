/*
 * Turns a pool payout into a TransactionDb for one address, or into a sentinel record when the
 * payout fields can't be parsed.
 */
package poolprovider.url;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpPayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PayoutToTransaction extends Lambda<TransactionDb> implements Function1<YiimpPayout, TransactionDb> {
    final String address;

    PayoutToTransaction(String address) {
        super(1);
        this.address = address;
    }

    @Override
    public final TransactionDb invoke(YiimpPayout it) {
        TransactionDb transaction;
        try {
            // Values pass through String.valueOf, so a null amount becomes the text "null", fails
            // parseDouble and lands in the catch. The time is multiplied by 1000, so 1600 gives
            // 1600000, and a null tx id becomes an empty string.
            transaction = new TransactionDb(this.address, Double.parseDouble(String.valueOf(it.getAmount())), Long.parseLong(String.valueOf(it.getTime())) * 1000L, it.getTx() == null ? "" : it.getTx());
        } catch (Exception e) {
            // Unparsable payouts get the amount -1 and are filtered out
            transaction = new TransactionDb(this.address, -1.0D, 0L, "");
        }
        return transaction;
    }

}

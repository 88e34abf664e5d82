/*
 * Converts the payments response of a one-request batch into TransactionDb records stamped with
 * the wallet address, then schedules TransactionsDeliverTask through runOnMainThread. A missing or
 * wrongly typed response is not treated as an error: it yields an empty list that is still
 * delivered. Only a failure the batch reports through onError reaches the listener's onError, via
 * TransactionsErrorTask, with the original exception.
 */
package provider.flexpool;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolTransactionsData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolTransactionsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolTransactionsResult;

import app.coin.CoinInfo;
import app.coin.TransactionsListener;
import app.util.ThreadUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

public final class TransactionsBatchCallback implements RequestBatch.RequestCallback {
    /**
     * The address written into every record, taken from the wallet when the request was built.
     */
    final String addr;
    final CoinInfo coin;
    final TransactionsListener listener;
    final String url;
    final WalletDb wallet;

    TransactionsBatchCallback(TransactionsListener transactionsListener, String str, CoinInfo coinInfo, String str2, WalletDb walletDb) {
        this.listener = transactionsListener;
        this.url = str;
        this.coin = coinInfo;
        this.addr = str2;
        this.wallet = walletDb;
    }

    @Override
    public void onError(Exception exc) {
        Intrinsics.checkNotNullParameter((Object) exc, "exception");
        ThreadUtil.Companion.runOnMainThread(new TransactionsErrorTask(this.listener, exc));
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        List<TransactionDb> arrayList;
        Intrinsics.checkNotNullParameter((Object) map, "resultObjects");
        Object obj = map.get(this.url);
        FlexpoolTransactionsResponse flexpoolTransactionsResponse = obj instanceof FlexpoolTransactionsResponse ? (FlexpoolTransactionsResponse) obj : null;
        FlexpoolTransactionsResult result = flexpoolTransactionsResponse == null ? null : flexpoolTransactionsResponse.getResult();
        List<TransactionDb> arrayList2 = null;
        Iterable<FlexpoolTransactionsData> data;
        if (!(result == null || (data = result.getData()) == null)) {
            CoinInfo coinInfo = this.coin;
            String str = this.addr;
            ArrayList<TransactionDb> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
            for (FlexpoolTransactionsData flexpoolTransactionsData : data) {
                BigInteger value = flexpoolTransactionsData.getValue();
                // The BigInteger is converted to double before scaling, so digits beyond double
                // precision are lost.
                Double valueDouble = value == null ? null : Double.valueOf(value.doubleValue());
                // A missing value gives an amount of 0.0. Otherwise it is the raw value times the
                // coin's balance corrector.
                double amount = valueDouble == null ? 0.0d : valueDouble.doubleValue() * coinInfo.getBalanceCorrector();
                Double timestamp = flexpoolTransactionsData.getTimestamp();
                // The timestamp is multiplied by 1000 and then truncated, so 1.5 becomes 1500. A
                // missing timestamp takes the current time.
                Long l = timestamp == null ? null : Long.valueOf((long) (timestamp.doubleValue() * ((double) 1000)));
                long currentTimeMillis = l == null ? System.currentTimeMillis() : l.longValue();
                String hash = flexpoolTransactionsData.getHash();
                // A missing hash becomes an empty string, and no entry is dropped.
                if (hash == null) {
                    hash = "";
                }
                arrayList3.add(new TransactionDb(str, amount, currentTimeMillis, hash));
            }
            arrayList2 = arrayList3;
        }
        // Absent result or data gives an empty list, which is still delivered as a success.
        if (arrayList2 == null) {
            arrayList = CollectionsKt.emptyList();
        } else {
            arrayList = arrayList2;
        }
        ThreadUtil.Companion.runOnMainThread(new TransactionsDeliverTask(arrayList, this.listener, this.wallet));
    }
}

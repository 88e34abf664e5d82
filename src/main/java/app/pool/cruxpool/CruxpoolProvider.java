/*
 * Cruxpool pool provider: it lists the supported coins and fetches one wallet's account data.
 * requestBalance checks the wallet, picks the matching coin, sends a single request through
 * RequestBatch and hands the outcome to AccountLoadCallback. That callback calls back into
 * toTransactions to convert payments. The early exits still report stats to the listener, posting
 * InvalidWalletStats or NoEndpointStats to the main thread.
 */
package app.pool.cruxpool;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;

import app.network.RequestBatch;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolPayment;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CruxpoolProvider extends WalletCoin {
    /**
     * Coins this provider supports; requestBalance looks up a wallet's coin only in this list, and
     * getWalletTypes derives the offered wallet types from it.
     */
    private final List<CoinInfo> coins;

    public CruxpoolProvider() {
        List<CoinInfo> listOf = CollectionsKt.listOf(new CoinInfo[]{
                new CoinInfo("Ethereum", "ETH", "", "https://www.cruxpool.com/api/eth", 1.0E9d),
                new CoinInfo("Ethereum Classic", "ETC", "", "https://www.cruxpool.com/api/etc", 1.0E9d),
                new CoinInfo("Beam", "BEAM", "", "https://www.cruxpool.com/api/beam", 1.0d),
                new CoinInfo("Ravencoin", "RVN", "", "https://www.cruxpool.com/api/rvn", 1.0E8d),
        });
        this.coins = listOf;
    }

    @Override
    public long getLastSyncTime() {
        return 1607800000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Cruxpool", "https://cruxpool.com");
    }

    @Override
    public String getCoinId() {
        return "CruxpoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return getPool().getUrl();
    }

    @Override
    public void requestBalance(final WalletDb wallet, final StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // An invalid wallet is answered at once with stats built from the wallet alone, and no
        // network request is made.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletStats(statsListener, wallet));
            return;
        }
        // Picks the entry of this provider's coin list that matches the wallet; null means no coin
        // here fits.
        CoinInfo coin = CoinLookup.findForWallet$default(this.coins, wallet, null, 2, null);
        if (coin == null) {
            ThreadUtil.Companion.runOnMainThread(new NoEndpointStats(statsListener, wallet));
            return;
        }
        String addr = wallet.getAddr();
        // The account endpoint is the coin's API server plus /accounts/ plus the wallet address.
        // The same string is handed to the callback, which uses it to find this request's result
        // in the batch output.
        String latestUrl = coin.getApiServer() + "/accounts/" + addr;
        RequestBatch batch = new RequestBatch(wallet);
        // 14 is the default-argument mask for the three null arguments
        RequestBatch.Request request = new RequestBatch.Request(latestUrl, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", CruxpoolAccountResponse.class));
        // The response class tells the batch what to parse the body into; AccountLoadCallback only
        // uses a result of this type.
        request.setResponseClass(CruxpoolAccountResponse.class);
        // The request is added to the batch and prepared before execute runs it, so the batch
        // holds just this one request.
        batch.getRequests().add(request);
        request.prepare();
        batch.execute(new AccountLoadCallback(statsListener, wallet, latestUrl, this, addr, coin));
    }

    /**
     * Converts the response's payments into transactions for the given address, in list order; a
     * null response or null payment list yields an empty list. Each amount is divided by j, and
     * missing amounts become 0. Missing timestamps become the no-data long, and missing
     * transaction ids become an empty string.
     */
    public final RealmList<TransactionDb> toTransactions(CruxpoolAccountResponse response, String address, long j) {
        Intrinsics.checkNotNullParameter(address, "address");
        RealmList<TransactionDb> entries = new RealmList<>();
        List<CruxpoolPayment> payments = response == null ? null : response.getPayments();
        if (payments != null) {
            Iterable realmPayments = response.getPayments();
            Collection realmPaymentList = new ArrayList(CollectionsKt.collectionSizeOrDefault(realmPayments, 10));
            for (CruxpoolPayment cruxpoolPayment : (Iterable<CruxpoolPayment>) realmPayments) {
                Double timestamp = cruxpoolPayment.getTimestamp();
                // seconds to milliseconds
                Double matchingSec = timestamp == null ? null : Double.valueOf(timestamp.doubleValue() * ((double) 1000));
                Double amount = cruxpoolPayment.getAmount();
                double it = amount == null ? 0.0d : amount.doubleValue() / ((double) j);
                // The milliseconds value is truncated to a long, e.g. a timestamp of 1.5 gives
                // 1500.
                Long matchedTime = matchingSec == null ? null : Long.valueOf((long) matchingSec.doubleValue());
                long matchedTimeValue = matchedTime == null ? StatsDb.Companion.getNoDataLong() : matchedTime.longValue();
                String orEmpty = cruxpoolPayment.getTx();
                if (orEmpty == null) {
                    orEmpty = "";
                }
                realmPaymentList.add(new TransactionDb(address, (double) it, matchedTimeValue, orEmpty));
            }
            entries.addAll((Collection) realmPaymentList);
        }
        return entries;
    }
}

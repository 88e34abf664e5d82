/*
 * Pool provider that answers stats and payment requests for a wallet. It looks up the wallet's
 * coin in a fixed list, builds observer URLs from the wallet address and the coin's server value,
 * and runs them as a RequestBatch. Each URL also goes to the response listener, which uses it to
 * find its result in the batch's map. Invalid wallets and unknown coins get an answer at once on
 * the main thread, with no request.
 */
package prileza;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaGeneralInfoResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaPaymentInfoResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza.PrilezaWorkersInfoResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provider for Prileza. Each wallet is handled through the fixed coin list built in the
 * constructor.
 */
public final class PrilezaProvider extends WalletCoin {
    /**
     * Set in the constructor. It drives both the wallet types offered and the coin lookup, so a
     * coin added here becomes both selectable and requestable.
     */
    private final List<CoinInfo> coins;

    @Override
    public Pool getPool() {
        return new Pool("Prileza", "https://prileza.ru");
    }

    @Override
    public String getCoinId() {
        return "PrilezaTopPoolProvider";
    }

    @Override
    public long getLastSyncTime() {
        // A fixed constant; nothing here updates it after a request.
        return 1606051863000L;
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Derived from the same coin list used for lookup, so the two stay in step.
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // The wallet is ignored; every wallet gets the pool's site.
        return "https://prileza.ru";
    }

    @Override
    public void requestBalance(WalletDb walletDb, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // An invalid wallet is answered without any network call.
        if (!walletDb.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletCallback(statsListener, walletDb));
            return;
        }
        // A null result means the wallet's coin is not in the list; the listener then gets the
        // wallet-only StatsDb without a request.
        CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, walletDb, null, 2, null);
        if (coinInfo == null) {
            ThreadUtil.Companion.runOnMainThread(new MissingCoinCallback(statsListener, walletDb));
            return;
        }
        String destination = walletDb.getAddr();
        String uniqueId = walletDb.getUniqueId();
        RequestBatch batch = new RequestBatch(walletDb);
        // The wallet address serves as the access key and the coin's server value selects the
        // coin; this exact string is later the key for the response.
        String generalUrl = "https://prileza.ru/res/saas/observer/home?access_key=" + destination + "&coin=" + coinInfo.getServer();
        RequestBatch.Request generalRequest = new RequestBatch.Request<>(generalUrl, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", PrilezaGeneralInfoResponse.class));
        // GeneralAndWorkersListener accepts the general result only if it is an instance of this
        // same class, so the two must change together.
        generalRequest.setResponseClass(PrilezaGeneralInfoResponse.class);
        batch.getRequests().add(generalRequest);
        generalRequest.prepare();
        String workersUrl = "https://prileza.ru/res/saas/observer/worker?access_key=" + destination + "&coin=" + coinInfo.getServer() + "&status=active&sort_by=name&group_id=-1";
        RequestBatch.Request workersRequest = new RequestBatch.Request<>(workersUrl, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", PrilezaWorkersInfoResponse.class));
        workersRequest.setResponseClass(PrilezaWorkersInfoResponse.class);
        batch.getRequests().add(workersRequest);
        workersRequest.prepare();
        // The listener receives both results through one map keyed by these URLs.
        batch.execute(new GeneralAndWorkersListener(statsListener, walletDb, generalUrl, workersUrl, uniqueId));
    }

    @Override
    public void fetchTransactions(WalletDb walletDb, TransactionsListener transactionsListener) {
        // Unlike requestBalance, no isValid check is made; only the coin lookup can stop the
        // request.
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        RequestBatch batch = new RequestBatch(walletDb);
        String destination = walletDb.getAddr();
        CoinInfo maybeCoin = CoinLookup.findForWallet$default(coins, walletDb, null, 2, null);
        if (maybeCoin == null) {
            ThreadUtil.Companion.runOnMainThread(new NoCoinTransactionsCallback(transactionsListener));
            return;
        }
        // The same string goes to PaymentsListener as its lookup key.
        String transactionsUrl = "https://prileza.ru/res/saas/observer/payment/detail?access_key=" + destination + "&coin=" + maybeCoin.getServer();
        RequestBatch.Request paymentsRequest = new RequestBatch.Request<>(transactionsUrl, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", PrilezaPaymentInfoResponse.class));
        paymentsRequest.setResponseClass(PrilezaPaymentInfoResponse.class);
        batch.getRequests().add(paymentsRequest);
        paymentsRequest.prepare();
        // The plain address is passed too, so every TransactionDb carries it.
        batch.execute(new PaymentsListener(transactionsListener, transactionsUrl, destination, walletDb));
    }

    /**
     * Six coins; whatever getServer returns for each is what the request URLs use.
     */
    public PrilezaProvider() {
        this.coins = CollectionsKt.listOf(new CoinInfo[]{
                new CoinInfo("Bitcoin", "BTC", "BTC", false, 1.0, "h/s"),
                new CoinInfo("Litecoin", "LTC", "LTC", false, 1.0, "h/s"),
                new CoinInfo("Bitcoin Cash", "BCH", "BCH", false, 1.0, "h/s"),
                new CoinInfo("Bitcoin SV", "BSV", "BSV", false, 1.0, "h/s"),
                new CoinInfo("Dash", "DASH", "DASH", false, 1.0, "h/s"),
                new CoinInfo("Zcash", "ZEC", "ZEC", false, 1.0, "h/s")});
    }
}

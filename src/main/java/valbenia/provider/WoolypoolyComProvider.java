/*
 * Wallet provider for one mining pool, serving a fixed table of coins. For a wallet, the matching
 * CoinInfo supplies the web link, the API base address and the balance corrector. fetchBalance
 * requests pool-wide stats and requestBalance requests account stats, each through a one-request
 * RequestBatch whose URL doubles as the result key. The listeners built here convert the responses
 * and report on the main thread. Invalid wallets and wallets with no matching coin are answered on
 * the main thread without any request.
 */
package valbenia.provider;

import android.util.Log;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyComNetworkResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyPayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyStatsResponce;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.util.ThreadUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

public final class WoolypoolyComProvider extends WalletCoin {

    /**
     * Every lookup goes through CoinLookup.findForWallet over this table, so a wallet whose coin
     * is not listed here cannot be queried.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Ethereum", "ETH", "https://woolypooly.com/#/coin/eth/wallet", "https://api.woolypooly.com/api/eth-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Ethereum Classic", "ETC", "https://woolypooly.com/#/coin/etc/wallet", "https://api.woolypooly.com/api/etc-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Ravencoin", "RVN", "https://woolypooly.com/#/coin/rvn/wallet", "https://api.woolypooly.com/api/raven-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Veil", "VEIL", "https://woolypooly.com/#/coin/veil/wallet", "https://api.woolypooly.com/api/veil-1", false, PaymentOption.UNKNOWN, 1.0, "gps", 1.0),
            new CoinInfo("Conflux", "CFX", "https://woolypooly.com/#/coin/cfx/wallet", "https://api.woolypooly.com/api/cfx-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Cortex", "CTXC", "https://woolypooly.com/#/coin/ctxc/wallet", "https://api.woolypooly.com/api/cortex-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Aion", "AION", "https://woolypooly.com/#/coin/aion/wallet", "https://api.woolypooly.com/api/aion-1", false, PaymentOption.UNKNOWN, 1.0, "sol/s", 1.0),
            new CoinInfo("Sero", "SERO", "https://woolypooly.com/#/coin/sero/wallet", "https://api.woolypooly.com/api/sero-1", false, PaymentOption.UNKNOWN, 1E9, "h/s", 1.0),
            new CoinInfo("Grin", "GRIN", "https://woolypooly.com/#/coin/grin/wallet", "https://api.woolypooly.com/api/grin-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("MimbleWimble Coin", "MWC", "https://woolypooly.com/#/coin/mwc/wallet", "https://api.woolypooly.com/api/mwc-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("ZelCash", "ZEL", "https://woolypooly.com/#/coin/zel/wallet", "https://api.woolypooly.com/api/zel-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Bitcoin Gold", "BTG", "https://woolypooly.com/#/coin/btg/wallet", "https://api.woolypooly.com/api/btg-1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
            new CoinInfo("Aeternity", "AE", "https://woolypooly.com/#/coin/ae/wallet", "https://api.woolypooly.com/api/aeternity-1", false, PaymentOption.UNKNOWN, 1.0, "gps", 1.0),
            new CoinInfo("Ergo", "erg", "https://woolypooly.com/#/coin/erg/wallet", "https://api.woolypooly.com/api/ergo-1", false, PaymentOption.UNKNOWN, 1.0, "gps", 1.0)

    );

    /**
     * Static bridge to the private buildTransactions, letting AccountStatsListener convert
     * payments with this provider's logic.
     */
    public static final RealmList<TransactionDb> transactionsFor(WoolypoolyComProvider provider, List<WoolypoolyPayment> list, String walletAddr, long balanceCorrector) {
        return provider.buildTransactions(list, walletAddr, balanceCorrector);
    }

    @Override
    public long getLastSyncTime() {
        // A fixed constant that no fetch in this class updates.
        return 1614960000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("WoolyPooly", "https://woolypooly.com");
    }

    @Override
    public String getCoinId() {
        return "WoolypoolyComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come straight from the coin table, so adding a CoinInfo adds a type.
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // The lookup returns null when no coin matches the wallet, and the pool home page is then
        // returned instead of an account link.
        CoinInfo coin = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        if (coin == null) {
            return getPool().getUrl();
        }
        // Otherwise the wallet address is appended to the coin's server address; for example,
        // address abc gives the server address followed by /abc.
        return coin.getServer() + "/" + wallet.getAddr();
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
        // The checks run in order, validity first and then coin lookup. Each failure posts its own
        // main-thread task and returns without sending a request.
        boolean valid = wallet.isValid();

        if (!valid) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletNetworkInfo(networkInfolistener, wallet));
            return;
        }
        CoinInfo hr = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);

        if (hr == null) {
            ThreadUtil.Companion.runOnMainThread(new MissingProviderNetworkInfo(networkInfolistener, wallet));
            return;
        }

        final RequestBatch batch = new RequestBatch(wallet);
        String url = hr.getApiServer() + "/stats";
        // The URL is also the key StatsResponseListener uses to find this result in the batch map,
        // so the two must stay identical.
        String id = url;
        RequestBatch.Request panelapi = new RequestBatch.Request<>(url, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + WoolypoolyComNetworkResponse.class);
        // StatsResponseListener reads the result only if it is a WoolypoolyComNetworkResponse, the
        // class set here.
        panelapi.setResponseClass(WoolypoolyComNetworkResponse.class);
        batch.getRequests().add(panelapi);
        // The request is added to the batch and prepared before execute starts the batch.
        panelapi.prepare();
        batch.execute(new StatsResponseListener(networkInfolistener, wallet, id));
    }


    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        boolean valid = wallet.isValid();

        if (!valid) {
            ThreadUtil.Companion.runOnMainThread(new InvalidWalletStats(statsListener, wallet));
            return;
        }
        CoinInfo hr = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);

        if (hr == null) {
            ThreadUtil.Companion.runOnMainThread(new MissingProviderStats(statsListener, wallet));
            return;
        }
        final String walletAddr = wallet.getAddr();
        final String uniqueId = wallet.getUniqueId();

        final RequestBatch batch = new RequestBatch(wallet);
        // Account endpoint made of the API address, /accounts/ and the wallet address; for
        // example, wallet abc gives the API address followed by /accounts/abc. The same string is
        // the result key.
        String url = hr.getApiServer() + "/accounts/" + wallet.getAddr() ;
        String id = url;
        RequestBatch.Request panelapi = new RequestBatch.Request<>(url, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + WoolypoolyStatsResponce.class);
        // AccountStatsListener reads the result only as a WoolypoolyStatsResponce, the class set
        // here.
        panelapi.setResponseClass(WoolypoolyStatsResponce.class);
        batch.getRequests().add(panelapi);
        panelapi.prepare();

        // The provider passes itself so the listener can convert payments. Address, coin and
        // unique id are captured now, before the request runs.
        batch.execute(new AccountStatsListener(statsListener,wallet, id, this,walletAddr,hr,uniqueId));
    }

    /**
     * Requires a non-null list and keeps the payments' order.
     */
    private final RealmList<TransactionDb> buildTransactions (List<WoolypoolyPayment> list, String walletAddr, long balanceCorrector) {
        RealmList<TransactionDb> transactions = new RealmList<TransactionDb>();
        List<TransactionDb> collection = new ArrayList<>(list.size());
        for (WoolypoolyPayment wtr : list) {
            Double tx = wtr.getTimestamp();

            // Payment timestamps come in seconds; a missing one falls back to the current time
            Long txTimeStamp = tx == null ? null : (long) (tx * 1000);
            // For example, a timestamp of 1.5 gives 1500, and any fraction of a millisecond is
            // dropped by the cast.
            long timeStamp =txTimeStamp == null ? System.currentTimeMillis() : txTimeStamp;
            Double txAmount = wtr.getAmount();
            // A missing amount is 0. Otherwise the amount is divided as a double by the corrector;
            // for example, 2.5E9 with a corrector of 1000000000 gives 2.5.
            double apmount =  txAmount == null ? 0 : txAmount / balanceCorrector;
            String txId = wtr.getTx();
            // A missing transaction id becomes an empty string, not null.
            String txHash = txId == null ? "" : txId;
            collection.add(new TransactionDb(walletAddr, apmount,timeStamp,txHash));
        }

        // All converted entries are added to the RealmList in a single addAll.
        transactions.addAll(collection);
        return transactions;
    }
}

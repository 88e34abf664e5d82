/*
 * Fetches mining stats and payment history for a wallet from the unMineable pool API and turns
 * them into the app's StatsDb, WorkerDb and TransactionDb records. requestBalance checks the
 * wallet and looks up its coin in the coins list, then runs a batch of two requests. The stats
 * request captures a uuid while it is parsed, and the payments request builds its URL from that
 * uuid only when asked for it. On success, workers from four algorithm lists are merged, payments
 * become transactions saved to the default Realm, and a StatsDb goes to the listener. Every
 * listener call is posted to the main thread, including the bare StatsDb sent for an invalid
 * wallet, an unsupported coin or a failed batch.
 */
package pool.unmineable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.realm.RealmExtensionsKt;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineableMinerStatsData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineableMinerStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineableMinerWorkerInfo;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineableMinerWorkers;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineablePayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineablePaymentData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable.UnMineablePaymentResponse;

import io.realm.Realm;
import io.realm.RealmList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Holds no mutable instance state; values for one request live in final locals and in the uuid
 * holder, which the anonymous callbacks inside requestBalance capture.
 */
public final class UnMineablePoolProvider
extends WalletCoin {
    // Coins that can be mined on this pool
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("1inch", "1INCH", "1INCH", false, 1.0, "h/s"), new CoinInfo("Chiliz", "CHZ", "CHZ", false, 1.0, "h/s"), new CoinInfo("Holo", "HOT", "HOT", false, 1.0, "h/s"), new CoinInfo("MATIC (Polygon)", "MATIC", "MATIC", false, 1.0, "h/s"), new CoinInfo("SHIBA INU", "SHIB", "SHIB", false, 1.0, "h/s"), new CoinInfo("Solana", "SOL", "SOL", false, 1.0, "h/s"), new CoinInfo("Aave", "AAVE", "AAVE", false, 1.0, "h/s"), new CoinInfo("Cardano", "ADA", "ADA", false, 1.0, "h/s"), new CoinInfo("Algorand", "ALGO", "ALGO", false, 1.0, "h/s"), new CoinInfo("Cosmos", "ATOM", "ATOM", false, 1.0, "h/s"), new CoinInfo("Band Protocol", "BAND", "BAND", false, 1.0, "h/s"), new CoinInfo("Basic Attention Token", "BAT", "BAT", false, 1.0, "h/s"), new CoinInfo("Bitcoin Cash", "BCH", "BCH", false, 1.0, "h/s"), new CoinInfo("Binance Coin", "BNB", "BNB", false, 1.0, "h/s"), new CoinInfo("Bitcoin", "BTC", "BTC", false, 1.0, "h/s"), new CoinInfo("Bitcoin Gold", "BTG", "BTG", false, 1.0, "h/s"), new CoinInfo("BitTorrent", "BTT", "BTT", false, 1.0, "h/s"), new CoinInfo("Dash", "DASH", "DASH", false, 1.0, "h/s"), new CoinInfo("DigiByte", "DGB", "DGB", false, 1.0, "h/s"), new CoinInfo("Dogecoin", "DOGE", "DOGE", false, 1.0, "h/s"), new CoinInfo("Enjin Coin", "ENJ", "ENJ", false, 1.0, "h/s"), new CoinInfo("EOS", "EOS", "EOS", false, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "ETC", false, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "ETH", false, 1.0, "h/s"), new CoinInfo("FunFair", "FUN", "FUN", false, 1.0, "h/s"), new CoinInfo("GAS", "GAS", "GAS", false, 1.0, "h/s"), new CoinInfo("ICON", "ICX", "ICX", false, 1.0, "h/s"), new CoinInfo("Klever", "KLV", "KLV", false, 1.0, "h/s"), new CoinInfo("KyberNetwork", "KNC", "KNC", false, 1.0, "h/s"), new CoinInfo("ChainLink", "LINK", "LINK", false, 1.0, "h/s"), new CoinInfo("Lisk", "LSK", "LSK", false, 1.0, "h/s"), new CoinInfo("Litecoin", "LTC", "LTC", false, 1.0, "h/s"), new CoinInfo("Decentraland", "MANA", "MANA", false, 1.0, "h/s"), new CoinInfo("Metal", "MTL", "MTL", false, 1.0, "h/s"), new CoinInfo("NANO", "NANO", "NANO", false, 1.0, "h/s"), new CoinInfo("NEO", "NEO", "NEO", false, 1.0, "h/s"), new CoinInfo("Qtum", "QTUM", "QTUM", false, 1.0, "h/s"), new CoinInfo("Augur", "REP", "REP", false, 1.0, "h/s"), new CoinInfo("Reserve Rights", "RSR", "RSR", false, 1.0, "h/s"), new CoinInfo("Ravencoin", "RVN", "RVN", false, 1.0, "h/s"), new CoinInfo("Siacoin", "SC", "SC", false, 1.0, "h/s"), new CoinInfo("Skycoin", "SKY", "SKY", false, 1.0, "h/s"), new CoinInfo("Sushi", "SUSHI", "SUSHI", false, 1.0, "h/s"), new CoinInfo("TRON", "TRX", "TRX", false, 1.0, "h/s"), new CoinInfo("Uniswap", "UNI", "UNI", false, 1.0, "h/s"), new CoinInfo("TetherUS", "USDT", "USDT", false, 1.0, "h/s"), new CoinInfo("VeChain", "VET", "VET", false, 1.0, "h/s"), new CoinInfo("Waves", "WAVES", "WAVES", false, 1.0, "h/s"), new CoinInfo("Wrapped Bitcoin", "WBTC", "WBTC", false, 1.0, "h/s"), new CoinInfo("WINk", "WIN", "WIN", false, 1.0, "h/s"), new CoinInfo("Stellar Lumens", "XLM", "XLM", false, 1.0, "h/s"), new CoinInfo("Monero", "XMR", "XMR", false, 1.0, "h/s"), new CoinInfo("Ripple", "XRP", "XRP", false, 1.0, "h/s"), new CoinInfo("Tezos", "XTZ", "XTZ", false, 1.0, "h/s"), new CoinInfo("Verge", "XVG", "XVG", false, 1.0, "h/s"), new CoinInfo("Yearn.finance", "YFI", "YFI", false, 1.0, "h/s"), new CoinInfo("Zcash", "ZEC", "ZEC", false, 1.0, "h/s"), new CoinInfo("Zilliqa", "ZIL", "ZIL", false, 1.0, "h/s"), new CoinInfo("0x", "ZRX", "ZRX", false, 1.0, "h/s")});

    // Maps the online workers of one algorithm to WorkerDb entries
    private final List<WorkerDb> toWorkers(List<UnMineableMinerWorkerInfo> list, String algorithm) {
        // Keeps only workers whose online flag is explicitly true; a null flag counts as offline,
        // so those workers are dropped entirely.
        ArrayList<UnMineableMinerWorkerInfo> onlineWorkers = new ArrayList<>();
        for (UnMineableMinerWorkerInfo info : list) {
            Boolean online = info.getOnline();
            if (!(online == null ? false : online.booleanValue())) continue;
            onlineWorkers.add(info);
        }
        // Sized from the filtered list: collectionSizeOrDefault returns the collection's size
        // here, and the 10 applies only to iterables that are not collections.
        ArrayList<WorkerDb> workers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(onlineWorkers, 10));
        for (UnMineableMinerWorkerInfo unMineableMinerWorkerInfo : onlineWorkers) {
            float hashrate;
            Long lastMillis;
            // A missing name becomes an empty string, so every WorkerDb gets a non-null name.
            String name = unMineableMinerWorkerInfo.getName();
            if (name == null) {
                name = "";
            }
            // A missing hashrate counts as 0, so such a worker adds nothing to the total computed
            // in onSuccess; the double is narrowed to float.
            Double rawHashrate = unMineableMinerWorkerInfo.getH();
            if (rawHashrate == null) {
                hashrate = 0.0f;
            } else {
                hashrate = (float)rawHashrate.doubleValue();
            }
            String last = unMineableMinerWorkerInfo.getLast();
            // "last" is in seconds
            if (last != null && (lastMillis = StringsKt.toLongOrNull(last)) != null) {
                lastMillis = lastMillis * 1000;
            } else {
                lastMillis = null;
            }
            // Example: "90" gives 90000, while "abc" fails toLongOrNull and ends as StatsDb's
            // no-data long, so such a worker is still listed but carries the sentinel as its last
            // share.
            long lastShare = lastMillis == null ? StatsDb.Companion.getNoDataLong() : lastMillis;
            // The algorithm label passed in is stored on each worker; this is how onSuccess tags
            // the workers from each of its four lists.
            workers.add(new WorkerDb(name, algorithm, hashrate, 0L, lastShare, 8, null));
        }
        // Empty when the input is empty or no worker is online.
        return workers;
    }

    @Override
    public long getLastSyncTime() {
        // Returns a fixed value that depends on neither the clock nor any request.
        return 1625200000000L;
    }

    @Override
    public Pool getPool() {
        // Its URL also serves as the fallback link in getWalletAddress.
        return new Pool("unMineable", "https://unmineable.com");
    }

    @Override
    public String getCoinId() {
        return "UnMineablePoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come from the same coins list that findForWallet searches, so the
        // selectable types and the supported coins stay in step.
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // Invalid wallets, and wallets whose coin is not in the coins list, fall back to the
        // pool's home page instead of a per-address page.
        if (!walletDb.isValid()) {
            return this.getPool().getUrl();
        }
        CoinInfo coinInfo = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (coinInfo == null) {
            return this.getPool().getUrl();
        }
        // Builds a per-coin address page from the coin's server value and the wallet address.
        return "https://unmineable.com/coins/" + coinInfo.getServer() + "/address/" + walletDb.getAddr();
    }

    @Override
    public void requestBalance(final WalletDb walletDb, final StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // An invalid wallet gets a StatsDb built from the wallet alone, and no request is made;
        // the listener is still called on the main thread, so the caller is not left waiting.
        if (!walletDb.isValid()) {
            ThreadUtil.Companion.runOnMainThread(new Function0(){
                private final void notifyInvalid() {
                    StatsDb statsDb = new StatsDb(walletDb);
                    statsListener.onStats(statsDb);
                }

                @Override
                public Object invoke() {
                    this.notifyInvalid();
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Same coin lookup as getWalletAddress; an unsupported coin is reported exactly like an
        // invalid wallet.
        final CoinInfo coinInfo = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (coinInfo == null) {
            ThreadUtil.Companion.runOnMainThread(new Function0(){
                private final void notifyUnsupported() {
                    StatsDb statsDb = new StatsDb(walletDb);
                    statsListener.onStats(statsDb);
                }

                @Override
                public Object invoke() {
                    this.notifyUnsupported();
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Address and unique id are read once here; the transactions and the final StatsDb use
        // these captured values.
        final String addr = walletDb.getAddr();
        final String uniqueId = walletDb.getUniqueId();
        RequestBatch requestBatch = new RequestBatch(walletDb);
        // uuid from the stats response, needed for the payments URL
        final ObjectRef<String> uuidRef = new ObjectRef<>();
        // The stats URL carries the address, a zero time-zone parameter and the coin's server
        // value.
        String statsUrl = "https://api.unminable.com/v3/stats/" + addr + "?tz=0&coin=" + coinInfo.getServer();
        // The constructor arguments after the URL are passed as given; parseResponse is overridden
        // only to pull the uuid out as a side effect of parsing.
        RequestBatch.Request<UnMineableMinerStatsResponse> statsRequest = new RequestBatch.Request<UnMineableMinerStatsResponse>(statsUrl, null, null, null, 14, null){

            @Override
            public UnMineableMinerStatsResponse parseResponse(String json) {
                Intrinsics.checkNotNullParameter(json, "json");
                // Parsing itself is left to the base class; when it yields null, the uuid holder
                // is not touched.
                UnMineableMinerStatsResponse unMineableMinerStatsResponse = super.parseResponse(json);
                if (unMineableMinerStatsResponse == null) return unMineableMinerStatsResponse;
                UnMineableMinerStatsData unMineableMinerStatsData = unMineableMinerStatsResponse.getData();
                // Writes the uuid into the shared holder that the payments request's getUrl reads;
                // a response without data sets it to null.
                uuidRef.element = unMineableMinerStatsData == null ? null : unMineableMinerStatsData.getUuid();
                return unMineableMinerStatsResponse;
            }
        };
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", UnMineableMinerStatsResponse.class));
        // The response class is set after construction and before the request joins the batch.
        statsRequest.setResponseClass(UnMineableMinerStatsResponse.class);
        requestBatch.getRequests().add(statsRequest);
        // This is the key for the stats result in the map passed to onSuccess.
        final String statsKey = statsRequest.getTag();
        RequestBatch.Request<UnMineablePaymentResponse> paymentsRequest = new RequestBatch.Request<UnMineablePaymentResponse>("", null, null, null, 14, null){

            @Override
            public String getTag() {
                // A fixed name keeps paymentsKey stable for the lookup in onSuccess.
                return "UnMineablePaymentResponse";
            }

            @Override
            public String getUrl() {
                // Computed on every call rather than at construction, because the uuid exists only
                // after the stats response has been parsed; the stats request is added to the
                // batch first, and this URL depends on being read after that parse.
                return "https://api.unminable.com/v3/stats/" + String.valueOf((Object)uuidRef.element) + "/payments?page=1";
            }
        };
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", UnMineablePaymentResponse.class));
        paymentsRequest.setResponseClass(UnMineablePaymentResponse.class);
        requestBatch.getRequests().add(paymentsRequest);
        final String paymentsKey = paymentsRequest.getTag();
        // Both requests run as one batch; the callback gets either an exception or a map from
        // request tag to parsed object.
        requestBatch.execute(new RequestBatch.RequestCallback(){

            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                // Errors, including the missing-stats case that onSuccess routes here, produce a
                // StatsDb built only from the wallet, posted to the main thread.
                ThreadUtil.Companion.runOnMainThread(new Function0(){

                    private final void notifyError() {
                        StatsDb statsDb = new StatsDb(walletDb);
                        statsListener.onStats(statsDb);
                    }

                    @Override
                    public Object invoke() {
                        this.notifyError();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                Intrinsics.checkNotNullParameter(map, "resultObjects");
                // Stats are required, and without them the call becomes onError; payments are
                // optional, and a missing entry only leaves the transaction list empty.
                if (map.get(statsKey) == null) {
                    this.onError(new Exception("Object is not loaded"));
                    return;
                }
                Object statsObject = map.get(statsKey);
                // The instanceof checks turn an unexpected type into null instead of a
                // ClassCastException; a stats object of another type then yields no workers and a
                // zero balance rather than an error.
                final UnMineableMinerStatsResponse unMineableMinerStatsResponse = statsObject instanceof UnMineableMinerStatsResponse ? (UnMineableMinerStatsResponse)statsObject : null;
                Object paymentsObject = map.get(paymentsKey);
                UnMineablePaymentResponse unMineablePaymentResponse = paymentsObject instanceof UnMineablePaymentResponse ? (UnMineablePaymentResponse)paymentsObject : null;
                final ArrayList<WorkerDb> workers = new ArrayList<>();
                // Each algorithm list is reached through the same null-safe chain, and any missing
                // link contributes no workers; the order Ethash, Etchash, Randomx, x16rv2 is the
                // order the workers appear in the saved list.
                UnMineableMinerStatsData statsData = unMineableMinerStatsResponse == null ? null : unMineableMinerStatsResponse.getData();
                UnMineableMinerWorkers minerWorkers = statsData == null ? null : statsData.getWorkers();
                List<UnMineableMinerWorkerInfo> ethash = minerWorkers == null ? null : minerWorkers.getEthash();
                workers.addAll(ethash == null ? CollectionsKt.emptyList() : toWorkers(ethash, "Ethash"));
                statsData = unMineableMinerStatsResponse == null ? null : unMineableMinerStatsResponse.getData();
                minerWorkers = statsData == null ? null : statsData.getWorkers();
                List<UnMineableMinerWorkerInfo> etchash = minerWorkers == null ? null : minerWorkers.getEtchash();
                workers.addAll(etchash == null ? CollectionsKt.emptyList() : toWorkers(etchash, "Etchash"));
                statsData = unMineableMinerStatsResponse == null ? null : unMineableMinerStatsResponse.getData();
                minerWorkers = statsData == null ? null : statsData.getWorkers();
                List<UnMineableMinerWorkerInfo> randomx = minerWorkers == null ? null : minerWorkers.getRandomx();
                workers.addAll(randomx == null ? CollectionsKt.emptyList() : toWorkers(randomx, "Randomx"));
                statsData = unMineableMinerStatsResponse == null ? null : unMineableMinerStatsResponse.getData();
                minerWorkers = statsData == null ? null : statsData.getWorkers();
                List<UnMineableMinerWorkerInfo> x16rv2 = minerWorkers == null ? null : minerWorkers.getX16rv2();
                workers.addAll(x16rv2 == null ? CollectionsKt.emptyList() : toWorkers(x16rv2, "x16rv2"));
                // latest share time over all workers
                Iterator<WorkerDb> workerIterator = workers.iterator();
                Long latestShare;
                // With no workers the maximum stays null and later becomes the no-data long.
                // Workers without a parsable last share already hold the no-data sentinel and are
                // compared like any other value.
                if (!workerIterator.hasNext()) {
                    latestShare = null;
                } else {
                    latestShare = workerIterator.next().getLastShare();
                    while (workerIterator.hasNext()) {
                        Long lastShare = workerIterator.next().getLastShare();
                        // Keeps the larger value; for example, last shares of 90000 and 120000
                        // give 120000.
                        if (latestShare.compareTo(lastShare) < 0) {
                            latestShare = lastShare;
                        }
                    }
                }
                final Long maxLastShare = latestShare;
                UnMineablePaymentData paymentData = unMineablePaymentResponse == null ? null : unMineablePaymentResponse.getData();
                ArrayList<TransactionDb> transactions = null;
                // Both the payment data and its list must be present; otherwise transactions stays
                // null and becomes an empty list below.
                if (paymentData != null) {
                    List<UnMineablePayment> payments = paymentData.getList();
                    if (payments != null) {
                        transactions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payments, 10));
                        for (UnMineablePayment unMineablePayment : payments) {
                            // The coin comes from the response's data, not from each payment, so
                            // all transactions from one response carry the same coin; null becomes
                            // an empty string.
                            String coin = unMineablePaymentResponse.getData().getCoin();
                            if (coin == null) {
                                coin = "";
                            }
                            Double amount = unMineablePayment.getAmount();
                            // A missing amount is stored as StatsDb's no-data double rather than
                            // as 0.
                            double value = amount == null ? StatsDb.Companion.getNoDataDouble() : amount.doubleValue();
                            Double createdAt = unMineablePayment.getCreated_at_utc();
                            // created_at_utc is truncated to a long without any unit change, so
                            // 1500.9 becomes 1500; a missing value falls back to the current clock
                            // time in milliseconds.
                            Long createdTime = createdAt == null ? null : Long.valueOf((long)createdAt.doubleValue());
                            long time = createdTime == null ? System.currentTimeMillis() : createdTime;
                            String tx = unMineablePayment.getTx();
                            if (tx == null) {
                                tx = "";
                            }
                            // Each transaction is tied to the address captured before the batch
                            // ran.
                            TransactionDb transactionDb = new TransactionDb(addr, coin, value, time, tx);
                            transactions.add(transactionDb);
                        }
                    }
                }
                final List<TransactionDb> transactionList = transactions == null ? CollectionsKt.emptyList() : transactions;
                // Sums the online workers' hashrates in double and then narrows to float; for
                // example, 1.5e6 and 2.5e5 give 1.75e6, and no workers give 0.
                double totalHashrate = 0.0;
                for (WorkerDb worker : workers) {
                    totalHashrate += (double)worker.getCurrentHashrate();
                }
                final float f = (float)totalHashrate;
                // Saving and the listener call run on the main thread, after all parsing above has
                // finished.
                ThreadUtil.Companion.runOnMainThread(new Function0(){

                    private final void saveStats() {
                        RealmList<TransactionDb> transactionRealmList = new RealmList<>();
                        transactionRealmList.addAll(transactionList);
                        // The transactions are wrapped with the wallet in a TransactionsDb and
                        // written through the default Realm before the StatsDb is built and sent.
                        final TransactionsDb transactionsDb = new TransactionsDb(walletDb, transactionRealmList);
                        RealmExtensionsKt.writeToDefaultRealm(new kotlin.jvm.functions.Function1(){
                            private final void invoke(Realm realm) {
                                Intrinsics.checkNotNullParameter(realm, "it");
                                RealmExtensionsKt.saveTransactions(realm, transactionsDb, null);
                            }

                            @Override
                            public Object invoke(Object object) {
                                this.invoke((Realm)object);
                                return Unit.INSTANCE;
                            }
                        });
                        // Fields this pool does not supply are filled with StatsDb's no-data float
                        // and long defaults and with defaultInt.
                        StatsDb.StatsDbDefaults companion = StatsDb.Companion;
                        float f2 = companion.getNoDataFloat();
                        long l = companion.getNoDataLong();
                        // The latest worker share, or the no-data long when there were no workers.
                        long l3 = maxLastShare == null ? companion.getNoDataLong() : maxLastShare;
                        String pendingBalance = null;
                        if (unMineableMinerStatsResponse != null) {
                            UnMineableMinerStatsData data = unMineableMinerStatsResponse.getData();
                            if (data != null) {
                                pendingBalance = data.getPending_balance();
                            }
                        }
                        float balance;
                        Float parsedBalance;
                        // pending_balance arrives as a string: "0.25" parses to 0.25f, while a
                        // missing or unparseable value gives 0.0f rather than the no-data float
                        // used for other fields.
                        if (pendingBalance != null && (parsedBalance = StringsKt.toFloatOrNull(pendingBalance)) != null) {
                            balance = parsedBalance;
                        } else {
                            balance = 0.0f;
                        }
                        float f3 = companion.getNoDataFloat();
                        RealmList<WorkerDb> workerRealmList = new RealmList<>();
                        workerRealmList.addAll(workers);
                        // Stamped with the current time and the uniqueId captured earlier; the
                        // workers are copied into a RealmList together with the summed hashrate.
                        StatsDb statsDb = new StatsDb(System.currentTimeMillis(), uniqueId, f, f2, StatsDb.defaultInt(), StatsDb.defaultInt(), l, l3, balance, f3, workerRealmList);
                        // Called once for each successful batch, after the transactions have been
                        // handed to Realm.
                        statsListener.onStats(statsDb);
                    }

                    @Override
                    public Object invoke() {
                        this.saveStats();
                        return Unit.INSTANCE;
                    }
                });
            }

        });
    }

}

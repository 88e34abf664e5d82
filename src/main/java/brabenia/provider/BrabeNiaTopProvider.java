/*
 * Fetches one mining pool's account data for a wallet and turns it into stored transactions and a
 * stats snapshot for a listener. The coin list is the shared table that both the wallet types and
 * each wallet's coin lookup come from, and the lookup supplies the server key for the web and API
 * URLs. requestBalance sends a single-request batch keyed by its URL. On success it maps workers
 * and payments into Realm entities, saves the payments, and sends one StatsDb to the listener on
 * the main thread. Each failure path (invalid wallet, no matching coin, request error, missing
 * result) instead sends an empty StatsDb built from the wallet alone.
 */
package brabenia.provider;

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
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop.Account;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop.BrabeNiaTopAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop.Payment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop.Worker;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BrabeNiaTopProvider extends WalletCoin {
    /**
     * Supported coins, which getWalletTypes exposes and both wallet lookups search. The third
     * argument is the server key placed in the URLs, and the boolean tells entries apart that
     * share a name and symbol (for example ETC with etc and etcSolo). Editing an entry therefore
     * changes the offered wallet types and the URLs built for wallets matched to it.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo("Ethereum Classic", "ETC", "etc", false, 1e-9, "h/s"),
            new CoinInfo("Callisto", "CLO", "callisto", false, 1e-9, "h/s"),
            new CoinInfo("Expanse", "EXP", "expanse", false, 1e-9, "h/s"),
            new CoinInfo("Ethereum", "ETH", "ethSolo", true, 1e-9, "h/s"),
            new CoinInfo("Ethereum Classic", "ETC", "etcSolo", true, 1e-9, "h/s"),
            new CoinInfo("Callisto", "CLO", "callistoSolo", true, 1e-9, "h/s"),
            new CoinInfo("Pirl", "PIRL", "pirlSolo", true, 1e-9, "h/s"),
            new CoinInfo("MOAC", "MOAC", "moacSolo", true, 1e-9, "h/s"),
            new CoinInfo("Expanse", "EXP", "expanseSolo", true, 1e-9, "h/s"),
            new CoinInfo("DubaiCoin", "DBIX", "dbixSolo", true, 1e-9, "h/s"),
            new CoinInfo("Nilu", "NILU", "niluSolo", true, 1e-9, "h/s")
    );

    @Override
    public long getLastSyncTime() {
        return 1584550000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("BrabeNia", "https://brabenia.top");
    }

    @Override
    public String getCoinId() {
        return "BrabeNiaTopProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // In the Kotlin default-argument helper, mask 2 sets only the third parameter to its
        // default, so the null passed there is ignored.
        CoinInfo coin = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
        String server = coin != null ? coin.getServer() : null;
        // A wallet whose coin is not found still gets a link, just with an empty coin parameter.
        if (server == null) {
            server = "";
        }

        return "https://brabenia.top/pool/miner/" + wallet.getAddr() + "?coin=" + server + "&type=pplns";
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {

        // Invalid wallets are answered with empty stats at once, without a network call.
        if (!wallet.isValid()) {
            ThreadUtil.Companion.runOnMainThread((Function0) (new Function0() {
                public Object invoke() {
                    this.notifyEmpty();
                    return Unit.INSTANCE;
                }

                public final void notifyEmpty() {
                    statsListener.onStats(new StatsDb(wallet));
                }
            }));
        } else {

            // The lookup is repeated here because the request URL needs the coin's server key, and
            // the balance corrector is needed later.
            CoinInfo coin = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
            if(coin == null){
                ThreadUtil.Companion.runOnMainThread((Function0) (new Function0() {
                    public Object invoke() {
                        this.notifyMissingMiner();
                        return Unit.INSTANCE;
                    }

                    public final void notifyMissingMiner() {
                        statsListener.onStats(new StatsDb(wallet));
                    }
                }));
                // Returning here makes sure no request is built with a null coin.
                return;
            }


            String addr = wallet.getAddr();
            String accountApiUrl = "https://brabenia.top/api/account/" + coin.getServer() + "/" + addr
                    + "?type=pplns";
            // This exact string is also the key for looking up the result in onSuccess, so the URL
            // and the key must stay identical.
            final String url = accountApiUrl;
            // The batch holds just this one request, so its result map is expected to carry a
            // single entry under url.
            RequestBatch batch = new RequestBatch(wallet);
            // Mask 14 (binary 1110) gives the second, third and fourth constructor parameters
            // their defaults, so the explicit nulls there are ignored.
            RequestBatch.Request request = new RequestBatch.Request(url, null, null, (Map) null, 14, null);
            Log.d("Jumpy", "add object " + BrabeNiaTopAccountResponse.class);
            ((RequestBatch.Request) request).setResponseClass(BrabeNiaTopAccountResponse.class);
            batch.getRequests().add(request);
            request.prepare();
            batch.execute(new RequestBatch.RequestCallback() {
                @Override
                public void onError(Exception exception) {
                    ThreadUtil.Companion.runOnMainThread((Function0) (new Function0() {
                        public Object invoke() {
                            this.notifyLoadFailed();
                            return Unit.INSTANCE;
                        }

                        public final void notifyLoadFailed() {
                            statsListener.onStats(new StatsDb(wallet));
                        }
                    }));
                }

                @Override
                public void onSuccess(Map<String, Object> resultObjects) {
                    // A missing entry for this URL is routed through onError, so the listener
                    // still gets empty stats.
                    if (resultObjects.get(url) == null) {
                        this.onError((Exception) (new Exception("Object is not loaded")));
                    } else {

                        Object result = resultObjects.get(url);

                        // A result of any other type becomes a null response, which still yields a
                        // stats object filled with zeros and no-data markers instead of an error.
                        BrabeNiaTopAccountResponse response = result instanceof BrabeNiaTopAccountResponse ? (BrabeNiaTopAccountResponse) result : null;

                        Account account = response == null ? null : response.getAccount();
                        Iterable<Worker> workers;
                        List<WorkerDb> workerList;

                        if (account != null && (workers = account.getWorkers()) != null) {
                            // collectionSizeOrDefault presizes with the real size when workers is
                            // a Collection, otherwise with 10.
                            Collection<WorkerDb> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workers, 10));
                            Iterator<Worker> iterator = workers.iterator();

                            while (iterator.hasNext()) {
                                Worker it = iterator.next();
                                // A null worker or field falls back to an empty id, a hashrate of
                                // 0, or the no-data last-share value. Mask 10 (binary 1010) gives
                                // the second and fourth parameters their defaults. The double
                                // hashrate is narrowed to float and the last share is truncated to
                                // long.
                                WorkerDb workerDb =
                                        new WorkerDb(it !=null&& it.getId() != null ? it.getId() : "",
                                                null,
                                                it == null || it.getHashrateMinets() == null ? 0.0F : (float) it.getHashrateMinets().doubleValue(), 0,
                                                it == null || it.getLastShare() == null ? StatsDb.Companion.getNoDataLong() : (long) it.getLastShare().doubleValue(),
                                                10, null);
                                destination.add(workerDb);
                            }

                            workerList = (List<WorkerDb>) destination;
                        } else {
                            workerList = null;
                        }

                        // With no account or no worker list, the stats still get an empty worker
                        // list rather than null.
                        List<WorkerDb> workerTemp = workerList == null ? CollectionsKt.emptyList() : workerList;
                        // The rest runs on the main thread, where the Realm write and the listener
                        // call take place.
                        ThreadUtil.Companion.runOnMainThread((Function0) (new Function0() {
                            public Object invoke() {
                                this.buildStats();
                                return Unit.INSTANCE;
                            }

                            public final void buildStats() {

                                // Payments are written to the default Realm before onStats is
                                // called, and only when a response was parsed.
                                if(response != null){
                                    // getBalanceCorrector scales each payment amount in the same
                                    // way as the balances below.
                                    RealmList<TransactionDb> transactions = toTransactions(response, addr, coin.getBalanceCorrector());
                                    TransactionsDb transactionsDb = new TransactionsDb(wallet, transactions);
                                    RealmExtensionsKt.writeToDefaultRealm((Function1) (new Function1<Realm, Unit>() {
                                        public Unit invoke(Realm it) {
                                            this.addTransactions(it);
                                            return Unit.INSTANCE;
                                        }

                                        public final void addTransactions(Realm it) {
                                            RealmExtensionsKt.saveTransactions(it, transactionsDb, null);

                                        }
                                    }));
                                }


                                String address = wallet.getUniqueId();
                                // Pending balance is the raw value times the coin's corrector,
                                // narrowed to float. With a corrector of 1e-9, a pending value of
                                // 2500000000 becomes 2.5. A missing value gives 0.
                                float balance = (float) ((response != null && response.getAccount() != null && response.getAccount().getPendingBalance() != null)
                                        ? response.getAccount().getPendingBalance() * coin.getBalanceCorrector()
                                        : 0.0);
                                // The unconfirmed balance is scaled the same way and fills the
                                // immature balance.
                                float immatureBalance = (float) ((response != null && response.getAccount() != null && response.getAccount().getUnconfirmedBalance() != null)
                                        ? response.getAccount().getUnconfirmedBalance() * coin.getBalanceCorrector()
                                        : 0.0);

                                // Hashrates are passed through without the corrector and default
                                // to 0 when absent.
                                float hashRate = (response != null && response.getAccount() != null && response.getAccount().getHashrateMinets() != null)
                                        ? response.getAccount().getHashrateMinets()
                                        : 0.0F;
                                float hashRate12h = (response != null && response.getAccount() != null && response.getAccount().getHashrateHours() != null)
                                        ? response.getAccount().getHashrateHours()
                                        : 0.0F;
                                // The last share is truncated from double to long, and the no-data
                                // marker is used when it is absent, as for workers.
                                long lastShareTime =(response != null && response.getAccount() != null && response.getAccount().getLastShare() != null) ? (long) response.getAccount().getLastShare().doubleValue() : StatsDb.Companion.getNoDataLong();



                                // The plain worker list is copied into a RealmList because StatsDb
                                // takes that type.
                                RealmList workerRealmList = new RealmList();
                                workerRealmList.addAll((Collection) workerTemp);
                                RealmList<WorkerDb> statsWorkers = workerRealmList;



                                // 1137 marks the constructor arguments that fall back to their defaults
                                StatsDb stats = new StatsDb(System.currentTimeMillis(), address, hashRate, hashRate12h, StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), lastShareTime, balance, immatureBalance, statsWorkers);
                                // This is the only success-path call to the listener, made once
                                // per request.
                                statsListener.onStats(stats);
                            }
                        }));
                    }
                }

            });
        }
    }

    /**
     * Converts the account's payments into transactions for the given address, multiplying each
     * amount by ratio. accountResponse is dereferenced without a check, so it must not be null. If
     * there is no account or no payment list, the result is an empty list.
     */
    public final RealmList<TransactionDb> toTransactions(BrabeNiaTopAccountResponse accountResponse, String address, double ratio) {
        RealmList<TransactionDb> transactions = new RealmList();


        Account account = accountResponse.getAccount();
        if ((account == null ? null : account.getPayments()) != null) {
            Iterable<Payment> payments = accountResponse.getAccount().getPayments();
            Collection<TransactionDb> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payments, 10));
            Iterator<Payment> iterator = payments.iterator();

            while (iterator.hasNext()) {
                Payment payment = iterator.next();
                destination.add(
                        new TransactionDb(address,
                                payment.getAmount() == null ? 0.0 : (payment.getAmount() * ratio),
                                payment.getTimestamp() == null ? System.currentTimeMillis() : (long) payment.getTimestamp().doubleValue(),
                                payment.getTx() == null ? "" : payment.getTx()));
            }
            // Items are gathered in an ArrayList first and then added to the RealmList in a single
            // addAll call.
            transactions.addAll(destination);
        }
        return transactions;
    }
}

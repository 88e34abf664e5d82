/*
 * Connects wallets to the Binance mining pool: it shows an auth dialog to collect API credentials,
 * then reports worker stats, coin balances and withdrawal history from signed pool API calls.
 * requestBalance and fetchTransactions follow the same order. Each checks that the wallet is
 * valid, matches its coin in the coins list and reads stored credentials from the lazily resolved
 * AuthRepository. Only then does it fetch the server time and build and run a RequestBatch whose
 * query strings are signed with the secret key. Each listener call made here goes through
 * ThreadUtil.runOnMainThread, including the early exits and the error paths.
 */
package app.auth;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.network.RequestBatch;
import app.state.AuthCallback;
import app.state.AuthRepository;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.BalanceExtendedDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceBalancesResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceTimeResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceWithdrawHistoryResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceWithdrawResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceWorkersData;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.binance.BinanceWorkersResponse;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import pelvero.PelveroNewProvider;

/**
 * Pool provider plugged in as a WalletCoin. Its overrides supply pool metadata and fetch data; the
 * coins list decides which wallets it can serve.
 */
public final class BinancePoolProvider extends WalletCoin {

    /**
     * Shared static instance exposing parseCredentials without needing a provider object.
     */
    public static final Companion companion = new Companion(null);
    /**
     * The AuthRepository is looked up in the Koin root scope on first use only. SYNCHRONIZED mode
     * makes concurrent first calls share that single lookup.
     */
    private final Lazy<AuthRepository> authStoreLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<AuthRepository>() {
            @Override
            public AuthRepository invoke() {
                // The class is passed as a Kotlin class reference and both qualifier and
                // parameters are null, so the default binding for AuthRepository is returned.
                return (AuthRepository) BinancePoolProvider.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
            }
        });

    /**
     * Pattern used by parseDate for withdrawal apply times. It parses in the device's default
     * locale and, as SimpleDateFormat does by default, the default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * The matched coin's algorithm, kept in its API server field, becomes the algo parameter of
     * the worker request. Wallets whose coin is not in this list get no data.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo("Bitcoin", "BTC", "", "sha256", 1.0), new CoinInfo("Bitcoin Cash", "BCH", "", "sha256", 1.0), new CoinInfo("Bitcoin SV", "BSV", "", "sha256", 1.0), new CoinInfo("Ethereum", "ETH", "", "ethash", 1.0));

    /**
     * Each access goes through the Lazy, so the Koin lookup happens once per provider instance.
     */
    private final AuthRepository getAuthStore() {
        return this.authStoreLazy.getValue();
    }

    /**
     * Fetches the pool's server time and passes it to callback on the main thread. It never fails
     * toward the caller: any error, missing result or missing field falls back to
     * System.currentTimeMillis(), so callers always get a usable time.
     */
    private final void fetchServerTime(final WalletDb wallet, final Function1<? super Long, Unit> callback) {
        RequestBatch batch = new RequestBatch(wallet);
        RequestBatch.Request<BinanceTimeResponse> request = new RequestBatch.Request<>("https://api.binance.com/api/v1/time", null, null, null, 14, null);
        Log.d("Jumpy", "add object " + BinanceTimeResponse.class);
        request.setResponseClass(BinanceTimeResponse.class);
        batch.addRequest(request);
        // The tag is read after addRequest and is then used as the key into the result map in
        // onSuccess.
        final String tag = request.getTag();
        batch.execute(new RequestBatch.RequestCallback() {
            @Override
            public void onError(Exception exception) {
                // Without the server time the local clock is used instead
                ThreadUtil.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        callback.invoke(Long.valueOf(System.currentTimeMillis()));
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onSuccess(Map<String, Object> resultObjects) {
                Object obj = resultObjects.get(tag);
                // A result of any other type counts as absent and leads to the local-clock
                // fallback below.
                BinanceTimeResponse binanceTimeResponse = obj instanceof BinanceTimeResponse ? (BinanceTimeResponse) obj : null;
                Long serverTime = binanceTimeResponse != null ? binanceTimeResponse.getServerTime() : null;
                final long time = serverTime == null ? System.currentTimeMillis() : serverTime.longValue();
                ThreadUtil.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        callback.invoke(Long.valueOf(time));
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    /**
     * Turns an apply-time string into epoch milliseconds. Both a null parse result and any thrown
     * exception give the current time, so a malformed string never stops a transaction list from
     * being built.
     */
    private final long parseDate(String str) {
        long time;
        try {
            Date parse = this.dateFormat.parse(str);
            Long valueOf = parse == null ? null : Long.valueOf(parse.getTime());
            if (valueOf == null) {
                time = System.currentTimeMillis();
            } else {
                time = valueOf.longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

    /**
     * Shows the Binance auth dialog keyed by the wallet's type name, this provider's coin id and
     * the wallet's unique id, so the credentials it collects can later be found by
     * getAuth(uniqueId). The host activity must implement AuthCallback. Any other host is rejected
     * with a checked Exception thrown unchecked through sneakyThrow.
     */
    @Override
    public void prepareWallet(final WalletDb walletDb, AppCompatActivity activityHost) {
        if (activityHost instanceof AuthCallback) {
            AuthDialogFragment.factory.newInstance(walletDb.getTypeName(), getCoinId(), walletDb.getUniqueId()).show(activityHost.getSupportFragmentManager(), "BinanceAuthDialog");
            return;
        }
        throw sneakyThrow(new Exception("Activity " + activityHost + " is not implementing AuthProvider.AuthListener"));
    }

    /**
     * Returns the same constant on every call. Nothing in this class changes it.
     */
    @Override
    public long getLastSyncTime() {
        return 1610390000000L;
    }

    /**
     * The label and description of the id input both come from string resources, so they follow
     * the app's localisation.
     */
    @Override
    public WalletCoin.IdLine getAddressLine(Context context) {
        String string = context.getString(R.string.binance_id_line);
        String string2 = context.getString(R.string.binance_id_line_description);
        return new WalletCoin.IdLine(string, string2);
    }

    @Override
    public Pool getPool() {
        return new Pool("Binance Pool", "https://www.binance.com");
    }

    /**
     * This constant also reaches AuthDialogFragment in prepareWallet, tying the saved credentials
     * to this provider.
     */
    @Override
    public String getCoinId() {
        return "BinancePoolProvider";
    }

    /**
     * Wallet types are derived from the coins list, so only the four listed coins can be picked
     * for this pool.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    /**
     * Every wallet reports the pool's site URL rather than a per-wallet address.
     */
    @Override
    public String getWalletAddress(WalletDb walletDb) {
        return getPool().getUrl();
    }

    /**
     * Produces one StatsDb for the wallet. An invalid wallet, an unlisted coin, missing
     * credentials or a failed batch each yield an empty StatsDb(walletDb) instead of an error.
     * Otherwise two signed requests, worker list and balance config, run in one batch after the
     * time sync.
     */
    @Override
    public void requestBalance(final WalletDb walletDb, final StatsListener statsListener) {
        if (!walletDb.isValid()) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    statsListener.onStats(new StatsDb(walletDb));
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // The match's apiServer field carries the algorithm name, e.g. sha256 for a BTC wallet,
        // which the worker request sends as algo.
        final CoinInfo coin = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (coin == null) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    statsListener.onStats(new StatsDb(walletDb));
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        Auth auth = getAuthStore().getAuth(walletDb.getUniqueId());
        // Credentials are null when no auth is stored for the wallet's unique id. The first
        // element is used as the API key and the second as the secret.
        Pair<String, String> credentials = auth == null ? null : PelveroNewProvider.Companion.parseCredentials(auth);
        if (credentials == null) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    statsListener.onStats(new StatsDb(walletDb));
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        final String apiKey = credentials.getFirst();
        final String secretKey = credentials.getSecond();
        // The wallet's addr is sent as the mining userName, and uniqueId keys the stats and
        // balance rows.
        final String addr = walletDb.getAddr();
        final String uniqueId = walletDb.getUniqueId();
        fetchServerTime(walletDb, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long serverTime) {
                onTimeSynced(serverTime.longValue());
                return Unit.INSTANCE;
            }

            // Runs on the main thread, because fetchServerTime always delivers there.
            private void onTimeSynced(long serverTime) {
                // Signed requests are stamped with the local clock shifted onto the server clock
                final long timeOffset = System.currentTimeMillis() - serverTime;
                // Both requests share one batch, so their results arrive together in a single
                // onSuccess map.
                RequestBatch batch = new RequestBatch(walletDb);
                // The API key travels only in this header. The secret key never leaves the device
                // and is used only to sign the query.
                Map<String, String> headers = MapsKt.mapOf(TuplesKt.to("x-mbx-apikey", apiKey));
                // getTag and getUrl are overridden so the tag is fixed for lookup and the URL is
                // rebuilt on each call with a fresh timestamp.
                RequestBatch.Request<BinanceWorkersResponse> workersRequest = new RequestBatch.Request<BinanceWorkersResponse>("", null, null, headers, 6, null) {
                    @Override
                    public String getTag() {
                        return "binanceWorkersRequestTag";
                    }

                    @Override
                    public String getUrl() {
                        // Example: local clock 1,000,500 and server time 1,000,000 give an offset
                        // of 500; a later call at local 1,002,000 sends timestamp 1,001,500.
                        long timestamp = System.currentTimeMillis() - timeOffset;
                        String query = "algo=" + coin.getApiServer() + "&userName=" + addr + "&recvWindow=10000&timestamp=" + timestamp;
                        // The signature is computed over exactly the query string placed before
                        // it, so the parameters must not be reordered or changed after signing.
                        return "https://api1.binance.com/sapi/v1/mining/worker/list?" + query + "&signature=" + HmacSigner.instance.sign(secretKey, query);
                    }
                };
                Log.d("Jumpy", "add object " + BinanceWorkersResponse.class);
                workersRequest.setResponseClass(BinanceWorkersResponse.class);
                batch.addRequest(workersRequest);
                final String workersTag = workersRequest.getTag();
                // Same signing scheme as the worker request. The query has no algo or user, so
                // balances come from the whole account.
                RequestBatch.Request<BinanceBalancesResponse> balancesRequest = new RequestBatch.Request<BinanceBalancesResponse>("", null, null, headers, 6, null) {
                    @Override
                    public String getTag() {
                        return "binanceBalanceRequestTag";
                    }

                    @Override
                    public String getUrl() {
                        String query = "recvWindow=10000&timestamp=" + (System.currentTimeMillis() - timeOffset);
                        return "https://api1.binance.com/sapi/v1/capital/config/getall?" + query + "&signature=" + HmacSigner.instance.sign(secretKey, query);
                    }
                };
                Log.d("Jumpy", "add object " + BinanceBalancesResponse.class);
                balancesRequest.setResponseClass(BinanceBalancesResponse.class);
                batch.addRequest(balancesRequest);
                final String balancesTag = balancesRequest.getTag();
                // Batch-level failures produce the same empty StatsDb as the early exits above.
                batch.execute(new RequestBatch.RequestCallback() {
                    @Override
                    public void onError(Exception exception) {
                        ThreadUtil.runOnMainThread(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                statsListener.onStats(new StatsDb(walletDb));
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Map<String, Object> resultObjects) {
                        // Only the worker result is mandatory. A missing balance result is
                        // tolerated later and gives an empty balance list.
                        if (resultObjects.get(workersTag) == null) {
                            onError(new Exception("Object is not loaded"));
                            return;
                        }
                        Object workersResult = resultObjects.get(workersTag);
                        BinanceWorkersResponse workersResponse = workersResult instanceof BinanceWorkersResponse ? (BinanceWorkersResponse) workersResult : null;
                        Object balancesResult = resultObjects.get(balancesTag);
                        BinanceBalancesResponse balancesResponse = balancesResult instanceof BinanceBalancesResponse ? (BinanceBalancesResponse) balancesResult : null;
                        // Totals start at zero and the latest share time starts at the no-data
                        // marker. Each worker then adds to the rates and may raise the share time.
                        float hashRate = 0.0F;
                        long lastShareTime = StatsDb.Companion.getNoDataLong();
                        BinanceWorkersData data = workersResponse == null ? null : workersResponse.getData();
                        List<WorkerDb> workers;
                        float dayHashRate;
                        Iterable<BinanceWorker> workerDatas;
                        // A missing data block or worker list leaves the workers list null, which
                        // becomes an empty list below.
                        if (data != null && (workerDatas = data.getWorkerDatas()) != null) {
                            workers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workerDatas, 10));
                            dayHashRate = 0.0F;
                            for (BinanceWorker worker : workerDatas) {
                                Double workerHashRate = worker.getHashRate();
                                // A missing hash rate adds 0 rather than skipping the worker, so a
                                // worker with no rate still gets a WorkerDb row.
                                hashRate = hashRate + (workerHashRate == null ? 0.0F : (float) workerHashRate.doubleValue());
                                Double workerDayHashRate = worker.getDayHashRate();
                                dayHashRate += workerDayHashRate == null ? 0.0F : (float) workerDayHashRate.doubleValue();
                                Long workerLastShareTime = worker.getLastShareTime();
                                // A missing share time counts as now, which pushes the latest
                                // share time to the current time.
                                lastShareTime = Math.max(lastShareTime, workerLastShareTime == null ? System.currentTimeMillis() : workerLastShareTime.longValue());
                                String workerName = worker.getWorkerName();
                                if (workerName == null) {
                                    workerName = "";
                                }
                                Double currentHashRate = worker.getHashRate();
                                float workerRate = currentHashRate == null ? 0.0F : (float) currentHashRate.doubleValue();
                                Long shareTime = worker.getLastShareTime();
                                long workerShareTime = shareTime == null ? System.currentTimeMillis() : shareTime.longValue();
                                workers.add(new WorkerDb(workerName, null, workerRate, 0L, workerShareTime, 10, null));
                            }
                        } else {
                            workers = null;
                            dayHashRate = 0.0F;
                        }
                        final List<WorkerDb> workerList = workers == null ? CollectionsKt.<WorkerDb>emptyList() : workers;
                        // The day rate is averaged per worker. Example: day rates 100 and 50 sum
                        // to 150 and give 75 over two workers. A zero sum, including the no-worker
                        // case, gives the no-data marker, which keeps the division away from an
                        // empty list.
                        final float averageDayHashRate = dayHashRate == 0.0F ? StatsDb.Companion.getNoDataFloat() : dayHashRate / workerList.size();
                        List<BalanceExtendedDb> balances = null;
                        // Each balance entry needs a name. An entry whose free text parses to
                        // exactly 0.0 is skipped. A kept entry records the parsed free amount, or
                        // 0 when it does not parse, with the second amount set to no data.
                        if (balancesResponse != null) {
                            balances = new ArrayList<>();
                            for (BinanceBalanceResponse balanceResponse : balancesResponse) {
                                BalanceExtendedDb balanceDb = null;
                                if (balanceResponse.getName() != null) {
                                    String free = balanceResponse.getFree();
                                    Number freeAmount = free == null ? null : StringsKt.toFloatOrNull(free);
                                    if (freeAmount == null) {
                                        freeAmount = 0;
                                    }
                                    if (!freeAmount.equals(0.0F)) {
                                        String name = balanceResponse.getName();
                                        String freeText = balanceResponse.getFree();
                                        Float parsedFree = freeText == null ? null : StringsKt.toFloatOrNull(freeText);
                                        float floatValue = parsedFree != null ? parsedFree.floatValue() : 0.0F;
                                        balanceDb = new BalanceExtendedDb(uniqueId, name, floatValue, StatsDb.Companion.getNoDataFloat());
                                    }
                                }
                                if (balanceDb != null) {
                                    balances.add(balanceDb);
                                }
                            }
                        }
                        // A null balance list is replaced by an empty one, so the RealmList copy
                        // below always has a source.
                        final List<BalanceExtendedDb> balanceList = balances == null ? CollectionsKt.<BalanceExtendedDb>emptyList() : balances;
                        final float totalHashRate = hashRate;
                        final long latestShareTime = lastShareTime;
                        ThreadUtil.runOnMainThread(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                long noDataTime = StatsDb.Companion.getNoDataLong();
                                // With no balance rows the overall balance is 0; otherwise it is
                                // the no-data marker and the amounts are carried only in
                                // realmBalances.
                                float balanceValue = balanceList.isEmpty() ? 0.0F : StatsDb.Companion.getNoDataFloat();
                                float noDataValue = StatsDb.Companion.getNoDataFloat();
                                // The plain lists are copied into RealmLists because the StatsDb
                                // constructor takes Realm collections.
                                RealmList<BalanceExtendedDb> realmBalances = new RealmList<>();
                                realmBalances.addAll(balanceList);
                                RealmList<WorkerDb> realmWorkers = new RealmList<>();
                                realmWorkers.addAll(workerList);
                                // Stamped now; the pool gives no block counts.
                                statsListener.onStats(new StatsDb(System.currentTimeMillis(), uniqueId, totalHashRate, averageDayHashRate, StatsDb.defaultInt(), StatsDb.defaultInt(), noDataTime, latestShareTime, balanceValue, noDataValue, realmBalances, realmWorkers));
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Lists the wallet's withdrawals as TransactionDb rows. Unlike requestBalance, every early
     * exit and any batch failure calls onError, the early exits with an empty Exception. A
     * successful call always delivers a TransactionsDb, empty when the history is absent.
     */
    @Override
    public void fetchTransactions(final WalletDb walletDb, final TransactionsListener transactionsListener) {
        if (!walletDb.isValid()) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    transactionsListener.onError(new Exception());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        CoinInfo coinInfo = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (coinInfo == null) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    transactionsListener.onError(new Exception());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        Auth auth = getAuthStore().getAuth(walletDb.getUniqueId());
        // As in requestBalance, missing stored auth leaves credentials null and ends the call
        // through onError.
        Pair<String, String> credentials = auth == null ? null : PelveroNewProvider.Companion.parseCredentials(auth);
        if (credentials == null) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    transactionsListener.onError(new Exception());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        final String apiKey = credentials.getFirst();
        final String secretKey = credentials.getSecond();
        final String addr = walletDb.getAddr();
        fetchServerTime(walletDb, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long serverTime) {
                onTimeSynced(serverTime.longValue());
                return Unit.INSTANCE;
            }

            // The timestamp here is the server time received, fixed when onTimeSynced runs rather
            // than recomputed on each getUrl call.
            private void onTimeSynced(final long serverTime) {
                RequestBatch batch = new RequestBatch(walletDb);
                Map<String, String> headers = MapsKt.mapOf(TuplesKt.to("x-mbx-apikey", apiKey));
                // No getTag override, so the default tag is read right after addRequest and used
                // for the result lookup.
                RequestBatch.Request<BinanceWithdrawHistoryResponse> request = new RequestBatch.Request<BinanceWithdrawHistoryResponse>("", null, null, headers, 6, null) {
                    @Override
                    public String getUrl() {
                        // The status value is part of the signed query, so any change to it must
                        // happen before the signature is computed.
                        String query = "status=6&recvWindow=10000&timestamp=" + serverTime;
                        return "https://api1.binance.com/sapi/v1/capital/withdraw/history?" + query + "&signature=" + HmacSigner.instance.sign(secretKey, query);
                    }
                };
                Log.d("Jumpy", "add object " + BinanceWithdrawHistoryResponse.class);
                request.setResponseClass(BinanceWithdrawHistoryResponse.class);
                batch.addRequest(request);
                final String tag = request.getTag();
                batch.execute(new RequestBatch.RequestCallback() {
                    @Override
                    public void onError(final Exception exception) {
                        ThreadUtil.runOnMainThread(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The batch's own exception is passed through, unlike the bare
                                // exceptions of the early exits.
                                transactionsListener.onError(exception);
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Map<String, Object> resultObjects) {
                        Object obj = resultObjects.get(tag);
                        BinanceWithdrawHistoryResponse history = obj instanceof BinanceWithdrawHistoryResponse ? (BinanceWithdrawHistoryResponse) obj : null;
                        List<TransactionDb> list = null;
                        if (history != null) {
                            ArrayList<TransactionDb> transactions = new ArrayList<>();
                            // Each withdrawal becomes one row. A missing or unparseable amount
                            // becomes 0.0, a missing apply time becomes now, and a missing coin or
                            // id becomes an empty string, so no entry is dropped.
                            for (BinanceWithdrawResponse withdrawResponse : history) {
                                String amount = withdrawResponse.getAmount();
                                double value = 0.0d;
                                if (amount != null) {
                                    Double parsedAmount = StringsKt.toDoubleOrNull(amount);
                                    if (parsedAmount != null) {
                                        value = parsedAmount.doubleValue();
                                    }
                                }
                                String applyTime = withdrawResponse.getApplyTime();
                                // parseTimestamp is the static route used from this nested
                                // callback into the private parseDate.
                                long time = applyTime == null ? System.currentTimeMillis() : parseTimestamp(BinancePoolProvider.this, applyTime);
                                String coin = withdrawResponse.getCoin();
                                if (coin == null) {
                                    coin = "";
                                }
                                String id = withdrawResponse.getId();
                                if (id == null) {
                                    id = "";
                                }
                                // Every row is filed under the wallet's addr, not the withdrawal's
                                // own destination.
                                transactions.add(new TransactionDb(addr, coin, value, time, id));
                            }
                            list = transactions;
                        }
                        final List<TransactionDb> transactionList = list == null ? CollectionsKt.<TransactionDb>emptyList() : list;
                        ThreadUtil.runOnMainThread(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Rows are copied into a RealmList on the main thread because
                                // TransactionsDb takes a Realm collection.
                                RealmList<TransactionDb> realmList = new RealmList<>();
                                realmList.addAll(transactionList);
                                transactionsListener.onTransactions(new TransactionsDb(walletDb, realmList));
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public boolean supportsTransactions() {
        return true;
    }

    /**
     * Delegates to the given provider's parseDate, so it shares that instance's dateFormat and its
     * current-time fallback.
     */
    public static final long parseTimestamp(BinancePoolProvider binancePoolProvider, String str) {
        return binancePoolProvider.parseDate(str);
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds parseCredentials. The public constructor only delegates to the private one and is what
     * the static companion field uses.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Splits an "apiKey:secretKey" token; anything else yields two empty strings. */
        public final Pair<String, String> parseCredentials(Auth auth) {
            // Without a colon the token cannot hold a pair.
            if (!StringsKt.contains(auth.getToken(), ":", false)) {
                return TuplesKt.to("", "");
            }
            // A limit of 0 keeps every part. So "key:secret" gives ("key", "secret") and "key:"
            // gives ("key", ""), while "a:b:c" yields three parts and falls through to the empty
            // pair.
            List<String> list = StringsKt.split(auth.getToken(), new String[]{":"}, false, 0);
            if (list.size() == 2) {
                return TuplesKt.to(CollectionsKt.first(list), CollectionsKt.last(list));
            }
            return TuplesKt.to("", "");
        }
    }
}

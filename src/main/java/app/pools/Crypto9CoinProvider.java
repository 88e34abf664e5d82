/*
 * Reports network statistics for three coin networks served by one cryptonote-style pool, all
 * described by the fixed networks table. Each wallet is matched against that table through
 * CoinLookup.findForWallet to choose its API server, site URL and unit divisor, falling back to
 * the pool root URL and a divisor of 1 when nothing matches. fetchBalance does not read a balance:
 * it queues one task on a fresh ApiClient that fetches the API's /stats endpoint, parses it with
 * Gson and hands a NetworkInfoDb to the listener. Failures, invalid wallets and parse errors all
 * end with an empty NetworkInfoDb that carries only the provider id and type name.
 */
package app.pools;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;
import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.NetworkInfoListener;
import app.pool.CryptonoteProvider;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface.ResponseCallback;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.CryptonoteNetworkResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import tasks.BooleanResultTask;

import com.google.gson.Gson;

import client.ApiClient;
import client.ApiClientBuilder;

public final class Crypto9CoinProvider extends CryptonoteProvider {
    /**
     * Every wallet type and every per-wallet URL and divisor comes from these three entries, so
     * adding a network here is enough to make it resolvable.
     */
    private final List<CoinInfo> networks = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("CitiCash", "", "https://crypto9coin.cf/cch", "https://crypto9coin.cf:19837", 1_000_000_000.0d), new CoinInfo("Pyrexcoin", "", "https://crypto9coin.cf/pyx", "https://crypto9coin.cf:6874", 1_000_000_000_000.0d), new CoinInfo("Bittrader", "", "https://crypto9coin.cf/trd", "https://crypto9coin.cf:38684", 1_000_000_000_000.0d)});

    @Override
    public Pool getPool() {
        // The same root URL is the fallback in getApiUrl and getSiteUrl.
        return new Pool("Crypto9Coin", "https://crypto9coin.cf");
    }

    @Override
    public String getCoinId() {
        // The id also prefixes the message of the exception reported to analytics when parsing
        // fails.
        return "Crypto9coinCfPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Built from the same list that getApiUrl searches, so each offered wallet type has a
        // matching entry.
        return toWalletTypes(networks);
    }

    @Override
    public void fetchBalance(final WalletDb wallet, final NetworkInfoListener networkInfolistener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
        // A new client is built for each call and carries only this one task.
        ApiClient apiClient = new ApiClientBuilder().build();
        // AtomicInteger serves as a mutable counter that the anonymous callbacks can capture; it
        // lives outside the task, so it counts errors across every execution of that task.
        final AtomicInteger failures = new AtomicInteger(0);
        // A wallet that matches no entry gets the pool root URL followed by /stats.
        final String url = getApiUrl(wallet) + "/stats";
        apiClient.addTask(new BooleanResultTask() {
            @Override
            public void executeWithCallback(final ResultCallback<Boolean> callback) {
                NetworkHelper.get(url, new ResponseCallback() {
                    @Override
                    public void onError(Exception e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        e.printStackTrace();
                        // On the second failure give up and deliver empty network info
                        if (failures.incrementAndGet() >= 2) {
                            if (callback != null) {
                                callback.onComplete();
                            }
                            networkInfolistener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
                            return;
                        }
                        // On the first failure only the task callback hears of the error; the
                        // listener is not notified until a later success or a second failure.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        Intrinsics.checkNotNullParameter(s, "s");
                        // An invalid wallet discards the response and gets the empty network info
                        // instead.
                        if (!wallet.isValid()) {
                            if (callback != null) {
                                callback.onComplete();
                            }
                            networkInfolistener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
                            return;
                        }
                        try {
                            CryptonoteNetworkResponse network = (CryptonoteNetworkResponse) new Gson().fromJson(s, CryptonoteNetworkResponse.class);
                            double hashRate = network.getPool().getHashrate();
                            // The stats endpoint provides no share count, so the StatsDb no-data
                            // marker is stored in its place.
                            double validShares = StatsDb.Companion.getNoDataDouble();
                            double difficulty = network.getNetwork().getDifficulty();
                            // On success the listener is notified before the callback completes;
                            // the failure paths complete the callback first.
                            networkInfolistener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), hashRate, validShares, difficulty));
                            if (callback != null) {
                                callback.onComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The null first argument with mask 1 makes that parameter take its
                            // Kotlin default value.
                            Analytics.DefaultImpls.reportException$default(Crypto9CoinProvider.this.getService(), null, new Exception(Intrinsics.stringPlus(Crypto9CoinProvider.this.getCoinId(), ". Can not parse NetworkInfo. "), e), 1, null);
                            if (callback != null) {
                                callback.onComplete();
                            }
                            networkInfolistener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
                        }
                    }
                });
            }
        });
        // fetchBalance returns without waiting, and the result arrives later through the listener.
        apiClient.start();
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The lookup yields null when no entry matches the wallet, which selects the root URL
        // below.
        CoinInfo coinInfo = CoinLookup.findForWallet(networks, wallet, null);
        String apiServer = coinInfo == null ? null : coinInfo.getApiServer();
        return apiServer == null ? "https://crypto9coin.cf" : apiServer;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coinInfo = CoinLookup.findForWallet(networks, wallet, null);
        Double units = coinInfo == null ? null : coinInfo.getBalanceCorrector();
        // The divisor is truncated to a long, so a corrector of 1e9 gives 1000000000; with no
        // matching entry amounts are left unscaled by returning 1.
        return units == null ? 1L : (long) units.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coinInfo = CoinLookup.findForWallet(networks, wallet, null);
        String server = coinInfo == null ? null : coinInfo.getServer();
        return server == null ? "https://crypto9coin.cf" : server;
    }
}

/*
 * Fetches and converts wallet statistics for a single pool. requestBalance sends a GET for the
 * wallet's address and hands the reply to StatsCallback. On success the callback parses the JSON
 * with Gson and builds a StatsDb through parseStats. A network error, an invalid wallet or any
 * parse exception instead yields a placeholder StatsDb with an invalid hashrate. Whichever path
 * runs, the listener receives a result. The provider offers no selectable wallet types.
 */
package provider.coinminingpool;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.coin.StatsListener;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coinminingpool.Miner;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.coinminingpool.Response;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

public final class CoinMiningPoolProvider extends WalletCoin {
    /**
     * Root for API calls; requestBalance appends the endpoint path and the address query.
     */
    private final String baseUrl;

    public CoinMiningPoolProvider() {
        this.baseUrl = "https://coinminingpool.org/site/api";
    }

    @Override
    public Pool getPool() {
        return new Pool("CoinMiningPool", "https://coinminingpool.org");
    }

    @Override
    public String getCoinId() {
        return "CoinMiningPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // An empty list, so no wallet type can be picked for this provider.
        return CollectionsKt.emptyList();
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The wallet address fills the %s placeholder of the site's address query; the copied
        // array simply holds that one argument.
        String url = String.format("https://coinminingpool.org/?address=%s", Arrays.copyOf(new Object[]{wallet.getAddr()}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(this, *args)");
        return url;
    }

    @Override
    public void requestBalance(final WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        NetworkInterface.ResponseCallback callback = new StatsCallback(wallet, statsListener, this);
        // The callback receives the reply later; this method returns before any result exists.
        NetworkHelper.get(this.baseUrl + "/walletEx?address=" + wallet.getAddr(), callback);
    }

    public final StatsDb parseStats(String response, WalletDb wallet) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Response res = new Gson().fromJson(response, Response.class);
        // Gson returns null for empty input. The NullPointerException raised here is caught in
        // onSuccess, which then emits a placeholder.
        Objects.requireNonNull(res, "Response is null");

        // Sum of accepted shares over all miners
        Iterable<Miner> miners = res.getMiners();
        Integer acceptedSum;
        if (miners == null) {
            acceptedSum = null;
        } else {
            int sum = 0;
            for (Miner miner : miners) {
                // Any fractional part of each miner's value is dropped before adding; for example,
                // 2.7 and 3.9 give 2 + 3 = 5.
                sum += (int) miner.getAccepted();
            }
            acceptedSum = sum;
        }

        float accepted;
        // A null miner list gives 0, and an empty list also sums to 0, so both cases report the
        // same value.
        if (acceptedSum == null) {
            accepted = 0.0F;
        } else {
            accepted = acceptedSum.intValue();
        }

        Collection<WorkerDb> workerList = null;
        Iterable<Miner> workerMiners = res.getMiners();
        if (workerMiners != null) {
            // The initial capacity is the collection's size, or 10 when the iterable is not a
            // Collection.
            workerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workerMiners, 10));
            for (Miner miner : workerMiners) {
                // Each miner becomes one worker holding its ID and its accepted value; the two
                // remaining fields carry the StatsDb no-data markers.
                workerList.add(new WorkerDb(miner.getID(), miner.getAccepted(), StatsDb.Companion.getNoDataLong(), (long) StatsDb.Companion.getNoDataFloat()));
            }
        }

        // A null miner list is replaced by an empty list, so the RealmList below is always filled
        // from a non-null source.
        Collection<WorkerDb> workersToSave = workerList == null ? CollectionsKt.<WorkerDb>emptyList() : workerList;
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.addAll(workersToSave);
        // The accepted total fills both of the first two metric slots. The two int slots get
        // no-data markers, the two long slots get 0, and unpaid and unsold come from the response.
        return new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), accepted, accepted, (int) StatsDb.Companion.getNoDataFloat(), (int) StatsDb.Companion.getNoDataFloat(), 0L, 0L, res.getUnpaid(), res.getUnsold(), workers);
    }

    /**
     * Holds the wallet, the listener and the provider, so the asynchronous reply can be parsed and
     * delivered for the right wallet.
     */
    public static final class StatsCallback implements NetworkInterface.ResponseCallback {
        final WalletDb wallet;
        final StatsListener statsListener;
        final CoinMiningPoolProvider provider;

        StatsCallback(WalletDb wallet, StatsListener statsListener, CoinMiningPoolProvider provider) {
            this.wallet = wallet;
            this.statsListener = statsListener;
            this.provider = provider;
        }

        @Override
        public void onError(Exception e) {
            Intrinsics.checkNotNullParameter(e, "e");
            e.printStackTrace();
            // Empty stats built from the constructor defaults
            this.statsListener.onStats(new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
            String coinId = this.provider.getCoinId();
            String message = e.getMessage();
            // Logged under the provider's coin ID; a null exception message is printed as an empty
            // string.
            Log.d(coinId, "Error: " + (message == null ? "" : message));
        }

        @Override
        public void onSuccess(String s) {
            Intrinsics.checkNotNullParameter(s, "s");

            try {
                // An invalid wallet skips parsing and gets the placeholder.
                if (this.wallet.isValid()) {
                    this.statsListener.onStats(this.provider.parseStats(s, this.wallet));
                } else {
                    this.statsListener.onStats(new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.statsListener.onStats(new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), StatsDb.invalidHashrate(), StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), StatsDb.defaultFloat(), StatsDb.defaultFloat(), new RealmList<>()));
            }

        }
    }
}

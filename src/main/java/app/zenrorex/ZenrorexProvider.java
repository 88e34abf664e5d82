/*
 * Talks to the Zenrorex pool. requestBalance builds a per-address URL from the coin configs, sends
 * it as a one-request batch and hands the parsed ZenrorexDataResponse to StatsCallback. The
 * callback calls back into toStatsDb, which uses parseHashrate to turn suffixed rate strings into
 * numbers. toStatsDb then assembles a StatsDb with one WorkerDb per usable worker. The same two
 * coin configs decide both the wallet types offered and the server chosen for a wallet.
 */
package app.zenrorex;

import android.util.Log;

import app.analytics.Analytics;
import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.network.RequestBatch;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexDataResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexWorker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class ZenrorexProvider extends WalletCoin {

    /**
     * The two Bitcoin configs differ only in server and in the boolean flag; the solo one sits on
     * a separate host.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Bitcoin", "BTC", "https://zenrorex.org", false, 1.0, "h/s"), new CoinInfo("Bitcoin", "BTC", "https://solo.zenrorex.org", true, 1.0, "h/s")});

    @Override
    public long getLastSyncTime() {
        return 1571659275000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Zenrorex", "http://zenrorex.org");
    }

    @Override
    public String getCoinId() {
        return "ZenrorexProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come from the same coin configs that getApiUrl uses, so both stay in step.
        return WalletTypeMapperKt.toWalletTypes(getCoinConfigs());
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return "http://zenrorex.org/#/user";
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        String url = getApiUrl(wallet) + "/" + wallet.getAddr();
        String address = wallet.getAddr();
        String uniqueId = wallet.getUniqueId();
        // The batch is keyed by the wallet's unique id, and StatsCallback reads the result back
        // under url.
        RequestBatch batch = new RequestBatch(uniqueId);
        RequestBatch.Request request = new RequestBatch.Request<>(url, null, null, null, 14, null);
        Log.d("Jumpy", "add object " + ZenrorexDataResponse.class);
        // StatsCallback casts the result to ZenrorexDataResponse, so this class must match that
        // cast.
        request.setResponseClass(ZenrorexDataResponse.class);
        batch.getRequests().add(request);
        request.prepare();
        // The callback gets the same url, address and uniqueId, so it can find the result and
        // label the stats with this wallet.
        batch.execute(new StatsCallback(statsListener, wallet, url, this, address, uniqueId));
    }

    public List<CoinInfo> getCoinConfigs() {
        return this.coins;
    }

    public String getApiUrl(WalletDb wallet) {
        // When no config is found for the wallet, this falls back to the pool's base URL, without
        // "/users".
        CoinInfo coin = CoinLookup.findForWallet$default(getCoinConfigs(), wallet, null, 2, null);
        if (coin == null) {
            return getPool().getUrl();
        }
        return coin.getServer() + "/users";
    }

    /**
     * Multiplies the numeric part by a factor picked from a trailing K, M, G, T or P, with no
     * suffix meaning a factor of 1. For example, "1.5K" becomes 1.5 × 1000 = 1500 and "2G" becomes
     * 2.0E9.
     */
    public final float parseHashrate(String hashrate) {
        float derp;
        float parseFloat;
        try {
            // Matching is case-sensitive, so "1.5k" reaches Float.parseFloat unchanged and lands
            // in the catch block.
            if (StringsKt.endsWith(hashrate, "K", false)) {
                // replace strips every occurrence of the letter, not only the trailing one.
                parseFloat = Float.parseFloat(StringsKt.replace(hashrate, "K", "", false));
                derp = 1000.0f;
            } else if (StringsKt.endsWith(hashrate, "M", false)) {
                parseFloat = Float.parseFloat(StringsKt.replace(hashrate, "M", "", false));
                derp = 1000000.0f;
            } else if (StringsKt.endsWith(hashrate, "G", false)) {
                parseFloat = Float.parseFloat(StringsKt.replace(hashrate, "G", "", false));
                derp = 1.0E9f;
            } else if (StringsKt.endsWith(hashrate, "T", false)) {
                parseFloat = Float.parseFloat(StringsKt.replace(hashrate, "T", "", false));
                derp = 1.0E12f;
            } else if (StringsKt.endsWith(hashrate, "P", false)) {
                derp = 1.0E15f;
                parseFloat = Float.parseFloat(StringsKt.replace(hashrate, "P", "", false));
            } else {
                derp = 1.0f;
                parseFloat = Float.parseFloat(hashrate);
            }
            // The result is a float, so large rates keep only about seven significant digits.
            return parseFloat * derp;
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.DefaultImpls.reportException$default(getService(), null, new Exception(getCoinId() + ". Failed to parse hashrate " + hashrate, e), 1, null);
            // Any parse failure is reported and yields 0, which toStatsDb treats like a worker
            // with no hashrate.
            return 0.0f;
        }
    }

    public StatsDb toStatsDb(ZenrorexDataResponse response, String address, String uniqueId) {
        List<ZenrorexWorker> worker = response.getWorker();
        Object obj = null;
        List<WorkerDb> list = worker != null ? new ArrayList() : null;
        if (worker != null) {
            for (ZenrorexWorker zenrorexWorker : worker) {
                String workername = zenrorexWorker.getWorkername();
                // Strips the "address." prefix from worker names, so for address "abc" the worker
                // "abc.rig1" becomes "rig1".
                String t = workername != null ? StringsKt.replace(workername, address + ".", "", false) : null;
                WorkerDb workerDb = null;
                // Workers without a name or without a 1-minute hashrate are skipped.
                if (!(t == null || zenrorexWorker.getHashrate1m() == null)) {
                    float parseHashrate = parseHashrate(zenrorexWorker.getHashrate1m());
                    // A worker whose rate parses to 0, including a failed parse, is left out of
                    // the list.
                    if (!(parseHashrate == ((float) 0))) {
                        Long shares = zenrorexWorker.getShares();
                        // Missing shares or a missing last-share value become the StatsDb no-data
                        // value rather than 0.
                        long longValue = shares == null ? StatsDb.Companion.getNoDataLong() : shares.longValue();
                        Double lastshare = zenrorexWorker.getLastshare();
                        Long valueOf = lastshare == null ? null : Long.valueOf(((long) lastshare.doubleValue()) * 1000);
                        workerDb = new WorkerDb(t, parseHashrate, longValue, valueOf == null ? StatsDb.Companion.getNoDataLong() : valueOf.longValue());
                    }
                }
                if (workerDb != null) {
                    list.add(workerDb);
                }
            }
        }
        if (list != null) {
            obj = list;
        }
        // A response without a worker list yields an empty RealmList, never null.
        if (obj == null) {
            obj = CollectionsKt.emptyList();
        }
        RealmList realmList = new RealmList();
        realmList.addAll((Collection) obj);
        String hashrate1m = response.getHashrate1m();
        // Missing pool-level rates become 0, unlike shares and last-share, which use the no-data
        // value.
        float parseHashrate2 = hashrate1m == null ? 0.0f : parseHashrate(hashrate1m);
        String hashrate1d = response.getHashrate1d();
        float parseHashrate3 = hashrate1d == null ? 0.0f : parseHashrate(hashrate1d);
        Long shares2 = response.getShares();
        long longValue2 = shares2 == null ? StatsDb.Companion.getNoDataLong() : shares2.longValue();
        Double lastshare2 = response.getLastshare();
        // The last-share value is scaled by 1000 before truncation, so 12.5 gives 12500.
        Long valueOf2 = lastshare2 == null ? null : Long.valueOf((long) (lastshare2.doubleValue() * 1000));
        long longValue3 = valueOf2 == null ? StatsDb.Companion.getNoDataLong() : valueOf2.longValue();
        Double derp = response.getDerp();
        // The timestamp is the time of conversion, not a value from the response. Fields the
        // response does not supply get StatsDb's defaults, and a missing derp gives 0.
        return new StatsDb(System.currentTimeMillis(), uniqueId, parseHashrate2, parseHashrate3, StatsDb.defaultInt(), StatsDb.defaultInt(), longValue2, longValue3, derp == null ? 0.0f : (float) derp.doubleValue(), StatsDb.defaultFloat(), realmList);
    }
}

/*
 * Fetches wallet statistics from a pool API and turns them into the app's stats. requestBalance
 * builds the API URL, registers one request whose parser tolerates empty values, and runs the
 * batch with a WalletStatsCallback that receives this provider. That callback in turn calls
 * hasMixedAlgos and, through MinerToWorker, workerName. The host fields are fixed at construction,
 * and extended selects the extended wallet endpoint.
 */
package poolprovider.url;

import android.util.Log;

import app.analytics.Analytics;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.network.RequestBatch;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpMiner;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpResponse;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.gson.Gson;

/**
 * Base implementation for Yiimp pool providers.
 */
public abstract class YiimpStatsProvider extends WalletCoin {
    private final String apiHost;
    private final String host;
    private final boolean extended;

    public YiimpStatsProvider(String apiHost, String host, boolean extended) {
        this.apiHost = apiHost;
        this.host = host;
        this.extended = extended;
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.emptyList();
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // host prefixes the format string, so the address is appended as a query parameter on the
        // pool's page.
        return String.format(host + "/?address=%s", wallet.getAddr());
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        String url = buildApiUrl(wallet);
        final String address = wallet.getAddr();

        // The batch is keyed by the wallet's unique id, and its single request is added and
        // prepared before execute runs it.
        RequestBatch requestBatch = new RequestBatch(wallet.getUniqueId());
        RequestBatch.Request<YiimpResponse> req = new RequestBatch.Request<YiimpResponse>(url, null, null, null, 14, null) {
            @Override
            public YiimpResponse parseResponse(String json) {
                YiimpResponse yiimpResponse = null;
                // An empty body is reported to analytics and returns null, which
                // WalletStatsCallback treats as an error.
                if (json.length() == 0) {
                    Analytics.DefaultImpls.reportException$default(YiimpStatsProvider.this.getService(), null,
                            new Exception(YiimpStatsProvider.this.getCoinId() + ". Server response is empty."), 1, null);
                } else {
                    try {
                        yiimpResponse = new Gson().fromJson(json, YiimpResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Empty values ("": ,) are replaced by zero before parsing again
                        json = json.replace("\": ,", "\": 0.0,");
                        // If the repaired text still fails, this second fromJson throws out of
                        // parseResponse.
                        yiimpResponse = new Gson().fromJson(json, YiimpResponse.class);
                    }
                }

                return yiimpResponse;
            }
        };

        Log.d("Jumpy", "add object " + YiimpResponse.class);
        req.setResponseClass(YiimpResponse.class);
        requestBatch.getRequests().add(req);
        req.prepare();

        requestBatch.execute(new WalletStatsCallback(statsListener, wallet, url, this, address));
    }

    public String buildApiUrl(WalletDb wallet) {
        String ex = extended ? "Ex" : "";
        // For example, with extended set and address abc, the result is apiHost followed by
        // /api/walletEx?address=abc.
        return apiHost + "/api/wallet" + ex + "?address=" + wallet.getAddr();
    }

    public final boolean hasMixedAlgos(List<YiimpMiner> miners) {
        // Null or empty lists count as not mixed. Otherwise each algo is compared with the first
        // using Objects.equals, so two null algos match, and x, x, y returns true at the third
        // miner.
        if (miners != null && !miners.isEmpty()) {
            String algo = CollectionsKt.first(miners).getAlgo();

            for (YiimpMiner miner : miners) {
                if (!Objects.equals(algo, miner.getAlgo())) {
                    return true;
                }
            }
        }

        return false;
    }

    // First non-blank value of ID, version and password
    public String workerName(YiimpMiner miner) {
        if (miner.getID() != null && !StringsKt.isBlank(miner.getID()))
            return miner.getID();

        if (miner.getVersion() != null && !StringsKt.isBlank(miner.getVersion()))
            return miner.getVersion();

        if (miner.getPassword() != null && !StringsKt.isBlank(miner.getPassword()))
            return miner.getPassword();

        // An empty string is returned when all three are null or blank.
        return "";
    }
}

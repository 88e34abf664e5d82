/*
 * Runs on the main thread after a successful miner request. It first writes the pool and network
 * figures into the default Realm through SaveNetworkInfoAction, then builds one StatsDb for the
 * wallet and passes it to the listener. Hashrate and balance come from the response, or zero when
 * absent. The other rate and time fields take StatsDb's no-data markers. The worker list prepared
 * by MinerResponseCallback is added to a new RealmList for the record.
 */
package pool.xmrvsbeast;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.xmrvsbeast.XMRvsBeastMinerResponse;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveMinerStatsAction extends Lambda implements Function0 {

    SaveMinerStatsAction(String uniqueId, XMRvsBeastMinerResponse response, StatsListener statsListener,
            XMRvsBeastPoolProvider provider, CoinInfo coin, List workers) {
        super(0);
        this.uniqueId = uniqueId;
        this.response = response;
        this.statsListener = statsListener;
        this.provider = provider;
        this.coin = coin;
        this.workers = workers;
    }

    @Override
    public Object invoke() {
        this.writeMinerStats();
        return Unit.INSTANCE;
    }

    public final void writeMinerStats() {
        // Network info is written first, from the same response. A null response still writes a
        // record, holding no-data values.
        RealmExtensionsKt.writeToDefaultRealm(new SaveNetworkInfoAction(this.provider, this.coin, this.response));

        Double minerHashrate = this.response == null ? null : this.response.getMiner_hashrate();
        // A missing hashrate, and likewise a missing balance below, becomes 0 rather than the
        // no-data marker used for the other fields.
        float hashrate = minerHashrate == null ? 0.0F : (float) minerHashrate.doubleValue();

        float noDataRate = StatsDb.Companion.getNoDataFloat();
        long noDataTime = StatsDb.Companion.getNoDataLong();
        long noDataLastTime = StatsDb.Companion.getNoDataLong();

        Double minerBalance = this.response == null ? null : this.response.getMiner_balance();
        float balance = minerBalance == null ? 0.0F : (float) minerBalance.doubleValue();

        float noDataBalanceRate = StatsDb.Companion.getNoDataFloat();

        // StatsDb takes a RealmList, so the plain worker list is added into a new one. An empty
        // list gives an empty RealmList.
        RealmList<WorkerDb> workerList = new RealmList<>();
        workerList.addAll(this.workers);
        // The record is stamped with the current time, and both int slots take
        // StatsDb.defaultInt().
        StatsDb stats = new StatsDb(System.currentTimeMillis(), this.uniqueId, hashrate, noDataRate, StatsDb.defaultInt(), StatsDb.defaultInt(), noDataTime, noDataLastTime, balance, noDataBalanceRate, workerList);
        this.statsListener.onStats(stats);
    }

    private final String uniqueId;
    private final XMRvsBeastMinerResponse response;
    private final StatsListener statsListener;
    private final XMRvsBeastPoolProvider provider;
    private final CoinInfo coin;
    private final List workers;
}

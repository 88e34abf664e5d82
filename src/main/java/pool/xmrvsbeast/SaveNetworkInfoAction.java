/*
 * One-argument action that receives a Realm when passed to RealmExtensionsKt.writeToDefaultRealm.
 * It saves pool hashrate, network hashrate and network difficulty from the miner response as a
 * NetworkInfoDb. The record carries the provider's coin id, the coin's name and the time of the
 * write. Any figure missing from the response, or all three when the response is null, is stored
 * as StatsDb's no-data double.
 */
package pool.xmrvsbeast;

import app.coin.CoinInfo;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.xmrvsbeast.XMRvsBeastMinerResponse;

import app.realm.RealmExtensionsKt;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaveNetworkInfoAction extends Lambda implements Function1 {

    SaveNetworkInfoAction(XMRvsBeastPoolProvider provider, CoinInfo coin, XMRvsBeastMinerResponse response) {
        super(1);
        this.provider = provider;
        this.coin = coin;
        this.response = response;
    }

    @Override
    public Object invoke(Object realm) {
        // The untyped argument is cast to Realm, so any other object passed here fails with a
        // ClassCastException.
        this.writeNetworkInfo((Realm) realm);
        return Unit.INSTANCE;
    }

    public final void writeNetworkInfo(Realm realm) {
        Double poolHashrate = this.response == null ? null : this.response.getPool_hashrate();
        Double networkHashrate = this.response == null ? null : this.response.getNetwork_hashrate();
        Double networkDifficulty = this.response == null ? null : this.response.getNetwork_difficulty();

        // The coin id comes from the provider, such as "XMRvsBeastPoolProvider", and the name from
        // the matched CoinInfo, such as "Monero".
        NetworkInfoDb networkInfo = new NetworkInfoDb(System.currentTimeMillis(), this.provider.getCoinId(), this.coin.getName(), poolHashrate == null ? StatsDb.Companion.getNoDataDouble() : poolHashrate.doubleValue(), networkHashrate == null ? StatsDb.Companion.getNoDataDouble() : networkHashrate.doubleValue(), networkDifficulty == null ? StatsDb.Companion.getNoDataDouble() : networkDifficulty.doubleValue());
        RealmExtensionsKt.saveNetworkInfo(realm, networkInfo);
    }

    private final XMRvsBeastPoolProvider provider;
    private final CoinInfo coin;
    private final XMRvsBeastMinerResponse response;
}

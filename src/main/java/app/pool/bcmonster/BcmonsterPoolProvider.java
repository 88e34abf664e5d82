/*
 * Describes the BCMonster pool as a WalletStatsProvider that lists six coins measured in sol/s and
 * exposes them as wallet types. Base URLs are resolved per stored wallet rather than per wallet
 * type, through CoinLookup.findForWallet with an extra name map.
 */
package app.pool.bcmonster;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class BcmonsterPoolProvider extends WalletStatsProvider {
    private final List<CoinInfo> configs = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Zaddex", "ZEX", "http://zex.bcmonster.com", false, 1.0, "sol/s"), new CoinInfo("Hush", "HUSH", "http://hush.bcmonster.com", false, 1.0, "sol/s"), new CoinInfo("Pirate", "", "http://pirate.bcmonster.com", false, 1.0, "sol/s"), new CoinInfo("Horizen", "", "http://zen.bcmonster.com", false, 1.0, "sol/s"), new CoinInfo("Verus", "", "http://verus.bcmonster.com", false, 1.0, "sol/s"), new CoinInfo("Komodo", "KMD", "http://www.kmdmonster.com", false, 1.0, "sol/s")});

    @Override
    public String getCoinId() {
        return "BcmonsterPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("BCMonster", "http://bcmonster.com");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.configs);
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        String url;
        // The one-entry map pairs the type name "Komodo " (with a trailing space) with "Komodo",
        // the name used in the list above, and is handed to the lookup along with the list.
        CoinInfo coin = CoinLookup.findForWallet(this.configs, wallet, MapsKt.mapOf(TuplesKt.to("Komodo ", "Komodo")));
        // Unlike the providers that fall back to the pool homepage, an unmatched wallet or a null
        // server gives an empty string here.
        return (coin == null || (url = coin.getServer()) == null) ? "" : url;
    }
}

package app.pool.bcmonster;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import ok.TuplesKt;

import pk.MapsKt;
import pk.CollectionsKt;

/**
 * BCMonster provider; every coin reports hashrate in sol/s.
 */
public final class BcmonsterPoolProvider extends WalletStatsProvider {
    // The trailing int and null select the constructor's default arguments.
    private final List<CoinInfo> configs = CollectionsKt.h(new CoinInfo[]{new CoinInfo("Zaddex", "ZEX", "http://zex.bcmonster.com", false, 0.0, "sol/s", 24, null), new CoinInfo("Hush", "HUSH", "http://hush.bcmonster.com", false, 0.0, "sol/s", 24, null), new CoinInfo("Pirate", "", "http://pirate.bcmonster.com", false, 0.0, "sol/s", 24, null), new CoinInfo("Horizen", "", "http://zen.bcmonster.com", false, 0.0, "sol/s", 24, null), new CoinInfo("Verus", "", "http://verus.bcmonster.com", false, 0.0, "sol/s", 24, null), new CoinInfo("Komodo", "KMD", "http://www.kmdmonster.com", false, 0.0, "sol/s", 24, null)});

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
        // The extra pair links the type name "Komodo " (with a trailing space) to the "Komodo"
        // entry.
        CoinInfo coin = CoinLookup.findByWallet(this.configs, wallet, MapsKt.c(TuplesKt.to("Komodo ", "Komodo")));
        // Unlike the other providers, an unmatched wallet yields an empty string instead of the
        // pool's root URL.
        return (coin == null || (url = coin.getServer()) == null) ? "" : url;
    }
}

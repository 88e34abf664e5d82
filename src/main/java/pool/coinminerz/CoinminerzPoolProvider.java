package pool.coinminerz;

import app.coin.CoinInfo;
import app.format.WalletTypeMapperKt;
import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoinminerzPoolProvider extends WalletStatsProvider {

    /**
     * Entries are told apart by name, not by symbol. XVG, AUR and DGB each appear once per
     * algorithm, and several coins have an empty symbol. Every entry passes the same empty string,
     * false, 0.0, null and 48 after the name and symbol.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Verge [Blake2s]", "XVG", "", false, 0.0, null, 48, null),
            new CoinInfo("Raptoreum", "RTM", "", false, 0.0, null, 48, null),
            new CoinInfo("Whatcoin", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Ravencoin", "RVN", "", false, 0.0, null, 48, null),
            new CoinInfo("Sato", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Ringcoin", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Litecoincash", "LCC", "", false, 0.0, null, 48, null),
            new CoinInfo("Auroracoin [MyriadGroestl]", "AUR", "", false, 0.0, null, 48, null),
            new CoinInfo("Verge [MyriadGroestl]", "XVG", "", false, 0.0, null, 48, null),
            new CoinInfo("Verge [Lyra2rev2]", "XVG", "", false, 0.0, null, 48, null),
            new CoinInfo("Hanacoin", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Digibyte [Odo]", "DGB", "", false, 0.0, null, 48, null),
            new CoinInfo("Auroracoin [Qubit]", "AUR", "", false, 0.0, null, 48, null),
            new CoinInfo("Digibyte [Qubit]", "DGB", "", false, 0.0, null, 48, null),
            new CoinInfo("Auroracoin [Scrypt]", "AUR", "", false, 0.0, null, 48, null),
            new CoinInfo("Digibyte [Scrypt]", "DGB", "", false, 0.0, null, 48, null),
            new CoinInfo("Dogecoin", "DOGE", "", false, 0.0, null, 48, null),
            new CoinInfo("Einsteinium", "EMC2", "", false, 0.0, null, 48, null),
            new CoinInfo("Fireants", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Litecoin", "LTC", "", false, 0.0, null, 48, null),
            new CoinInfo("LitecoinPlus", "LCP", "", false, 0.0, null, 48, null),
            new CoinInfo("Mincoin", "MNC", "", false, 0.0, null, 48, null),
            new CoinInfo("Note Blockchain", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Pyrk [Scrypt]", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Verge [Scrypt]", "XVG", "", false, 0.0, null, 48, null),
            new CoinInfo("Auroracoin [SHA256]", "AUR", "", false, 0.0, null, 48, null),
            new CoinInfo("Bitcoin", "BTC", "", false, 0.0, null, 48, null),
            new CoinInfo("BitcoinAtom", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Deutsche eMark", "DEM", "", false, 0.0, null, 48, null),
            new CoinInfo("Digibyte [SHA256]", "DGB", "", false, 0.0, null, 48, null),
            new CoinInfo("Ecash", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Litecoincash", "LCC", "", false, 0.0, null, 48, null),
            new CoinInfo("Peercoin", "PPC", "", false, 0.0, null, 48, null),
            new CoinInfo("Pyrk [SHA25]", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Widecoin", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Auroracoin [Skein]", "AUR", "", false, 0.0, null, 48, null),
            new CoinInfo("Digibyte [Skein]", "DGB", "", false, 0.0, null, 48, null),
            new CoinInfo("Vertcoin", "VTC", "", false, 0.0, null, 48, null),
            new CoinInfo("RavencoinLite", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Axe", "", "", false, 0.0, null, 48, null),
            new CoinInfo("CannabisCoin", "CANN", "", false, 0.0, null, 48, null),
            new CoinInfo("Pyrk [X11]", "", "", false, 0.0, null, 48, null),
            new CoinInfo("StakeCubeCoin", "", "", false, 0.0, null, 48, null),
            new CoinInfo("Verge [X17]", "", "", false, 0.0, null, 48, null));

    @Override
    public long getLastSyncTime() {
        // This is a constant in epoch milliseconds, so every call reports the same last sync time.
        // It never advances.
        return 1568279979000L;
    }

    @Override
    public Pool getPool() {
        // The pool link is the same host that getBaseUrl returns for every wallet.
        return new Pool("CoinMinerz", "http://coinminerz.com");
    }

    @Override
    public String getCoinId() {
        return "CoinminerzComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come only from the coins list above, so editing that list changes which
        // types are offered.
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public double convertHashrate(WalletDb wallet, double netHashRate) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The network hashrate is passed through unscaled for every coin.
        return netHashRate;
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The wallet is only null-checked. Every coin is served from the same base URL.
        return "http://coinminerz.com";
    }
}

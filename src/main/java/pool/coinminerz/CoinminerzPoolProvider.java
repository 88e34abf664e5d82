/*
 * Describes one mining pool to the inherited wallet stats code: a list of coins it can track, the
 * pool's name and address, a provider id string and a fixed sync time. getWalletTypes turns the
 * coin list into wallet type records. The hashrate and base-URL methods return values that do not
 * depend on the wallet passed in. The class keeps no state beyond the coin list, which is set once
 * at construction, so its methods can be called in any order.
 */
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
     * algorithm, and several coins have an empty symbol. Every entry has the same empty server, not
     * solo, after the name and symbol.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Verge [Blake2s]", "XVG", "", false, 1.0, "h/s"),
            new CoinInfo("Raptoreum", "RTM", "", false, 1.0, "h/s"),
            new CoinInfo("Whatcoin", "", "", false, 1.0, "h/s"),
            new CoinInfo("Ravencoin", "RVN", "", false, 1.0, "h/s"),
            new CoinInfo("Sato", "", "", false, 1.0, "h/s"),
            new CoinInfo("Ringcoin", "", "", false, 1.0, "h/s"),
            new CoinInfo("Litecoincash", "LCC", "", false, 1.0, "h/s"),
            new CoinInfo("Auroracoin [MyriadGroestl]", "AUR", "", false, 1.0, "h/s"),
            new CoinInfo("Verge [MyriadGroestl]", "XVG", "", false, 1.0, "h/s"),
            new CoinInfo("Verge [Lyra2rev2]", "XVG", "", false, 1.0, "h/s"),
            new CoinInfo("Hanacoin", "", "", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Odo]", "DGB", "", false, 1.0, "h/s"),
            new CoinInfo("Auroracoin [Qubit]", "AUR", "", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Qubit]", "DGB", "", false, 1.0, "h/s"),
            new CoinInfo("Auroracoin [Scrypt]", "AUR", "", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Scrypt]", "DGB", "", false, 1.0, "h/s"),
            new CoinInfo("Dogecoin", "DOGE", "", false, 1.0, "h/s"),
            new CoinInfo("Einsteinium", "EMC2", "", false, 1.0, "h/s"),
            new CoinInfo("Fireants", "", "", false, 1.0, "h/s"),
            new CoinInfo("Litecoin", "LTC", "", false, 1.0, "h/s"),
            new CoinInfo("LitecoinPlus", "LCP", "", false, 1.0, "h/s"),
            new CoinInfo("Mincoin", "MNC", "", false, 1.0, "h/s"),
            new CoinInfo("Note Blockchain", "", "", false, 1.0, "h/s"),
            new CoinInfo("Pyrk [Scrypt]", "", "", false, 1.0, "h/s"),
            new CoinInfo("Verge [Scrypt]", "XVG", "", false, 1.0, "h/s"),
            new CoinInfo("Auroracoin [SHA256]", "AUR", "", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin", "BTC", "", false, 1.0, "h/s"),
            new CoinInfo("BitcoinAtom", "", "", false, 1.0, "h/s"),
            new CoinInfo("Deutsche eMark", "DEM", "", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [SHA256]", "DGB", "", false, 1.0, "h/s"),
            new CoinInfo("Ecash", "", "", false, 1.0, "h/s"),
            new CoinInfo("Litecoincash", "LCC", "", false, 1.0, "h/s"),
            new CoinInfo("Peercoin", "PPC", "", false, 1.0, "h/s"),
            new CoinInfo("Pyrk [SHA25]", "", "", false, 1.0, "h/s"),
            new CoinInfo("Widecoin", "", "", false, 1.0, "h/s"),
            new CoinInfo("Auroracoin [Skein]", "AUR", "", false, 1.0, "h/s"),
            new CoinInfo("Digibyte [Skein]", "DGB", "", false, 1.0, "h/s"),
            new CoinInfo("Vertcoin", "VTC", "", false, 1.0, "h/s"),
            new CoinInfo("RavencoinLite", "", "", false, 1.0, "h/s"),
            new CoinInfo("Axe", "", "", false, 1.0, "h/s"),
            new CoinInfo("CannabisCoin", "CANN", "", false, 1.0, "h/s"),
            new CoinInfo("Pyrk [X11]", "", "", false, 1.0, "h/s"),
            new CoinInfo("StakeCubeCoin", "", "", false, 1.0, "h/s"),
            new CoinInfo("Verge [X17]", "", "", false, 1.0, "h/s"));

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant rather than reading a clock, so the value is the same on every
        // call.
        return 1568279979000L;
    }

    @Override
    public Pool getPool() {
        // A new Pool object is built on each call from the display name and the pool's home
        // address.
        return new Pool("CoinMinerz", "http://coinminerz.com");
    }

    @Override
    public String getCoinId() {
        // The id is a fixed string, not derived from the class name, so renaming the class leaves
        // it unchanged.
        return "CoinminerzComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Converts the coin list on each call, so adding, removing or reordering entries in coins
        // changes the wallet types returned here.
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public double convertHashrate(WalletDb wallet, double netHashRate) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The wallet must be non-null, as checked above, yet it plays no part in the result: the
        // network hashrate is passed back unchanged, so 5000.0 in gives 5000.0 out.
        return netHashRate;
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Every wallet gets the same base address; the wallet is only null-checked and never read.
        return "http://coinminerz.com";
    }
}

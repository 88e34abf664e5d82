/*
 * Describes Solo Pool as a PoolProvider. A long fixed list of coins, each on its own subdomain of
 * the pool's host, is mapped to wallet types through WalletTypeMapperKt.toWalletTypes. A wallet
 * type's base URL is found by looking the type up in that same list, with the pool homepage as the
 * fallback. The provider also reports a constant last sync time and passes true to its superclass.
 */
package app.pool.solopool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SoloPoolProvider extends PoolProvider {
    // The trailing int and null select the constructor's default arguments.
    private final List<CoinInfo> configs = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Ubiq", "UBQ", "https://ubq.solopool.org", true, 1.0, "h/s"), new CoinInfo("DubaiCoin", "DBIX", "https://dbix.solopool.org", true, 1.0, "h/s"), new CoinInfo("EtherGem", "egem", "https://egem.solopool.org", true, 1.0, "h/s"), new CoinInfo("Expanse", "EXP", "https://exp.solopool.org", true, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "https://etc.solopool.org", true, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "https://eth.solopool.org", true, 1.0, "h/s"), new CoinInfo("Callisto", "CLO", "https://clo.solopool.org", true, 1.0, "h/s"), new CoinInfo("Moac", "moac", "https://moac.solopool.org", true, 1.0, "h/s"), new CoinInfo("Ether-1", "ETHO", "https://etho.solopool.org", true, 1.0, "h/s"), new CoinInfo("Beam", "Beam", "https://beam.solopool.org", true, 1.0, "h/s"), new CoinInfo("Grin-29", "GRIN", "https://grin29.solopool.org", true, 1.0, "h/s"), new CoinInfo("Grin-31", "GRIN", "https://grin31.solopool.org", true, 1.0, "h/s"), new CoinInfo("Swap", "XWP", "https://xwp.solopool.org", true, 1.0, "h/s"), new CoinInfo("Pirate", "ARRR", "https://arrr.solopool.org", true, 1.0, "h/s"), new CoinInfo("Horizen", "ZEN", "https://zen.solopool.org", true, 1.0, "h/s"), new CoinInfo("Komodo", "kmd", "https://kmd.solopool.org", true, 1.0, "h/s"), new CoinInfo("Zcash", "ZEC", "https://zec.solopool.org", true, 1.0, "h/s"), new CoinInfo("BitcoinZ", "BTCZ", "https://btcz.solopool.org", true, 1.0, "h/s"), new CoinInfo("SnowGem", "XSG", "https://xsg.solopool.org", true, 1.0, "h/s"), new CoinInfo("Bitcoin Gold", "BTG", "https://btg.solopool.org", true, 1.0, "h/s"), new CoinInfo("ZelCash", "ZEL", "https://zel.solopool.org", true, 1.0, "h/s"), new CoinInfo("ZClassic", "ZCL", "https://zcl.solopool.org", true, 1.0, "h/s"), new CoinInfo("SafeCoin", "SAFE", "https://safe.solopool.org", true, 1.0, "sol/s"), new CoinInfo("Ycash", "YEC", "https://yec.solopool.org", true, 1.0, "h/s"), new CoinInfo("Zero", "ZER", "https://zer.solopool.org", true, 1.0, "h/s"), new CoinInfo("Monero", "XMR", "https://xmr.solopool.org", true, 1.0, "h/s"), new CoinInfo("Ravencoin", "RVN", "https://rvn.solopool.org", true, 1.0, "h/s"), new CoinInfo("Zcoin", "XZC", "https://xzc.solopool.org", true, 1.0, "h/s"), new CoinInfo("Litecoin", "ltc", "https://ltc.solopool.org", true, 1.0, "h/s"), new CoinInfo("DigiByte", "dgb", "https://dgb-scrypt.solopool.org", true, 1.0, "h/s")});

    @Override
    public long getLastSyncTime() {
        return 1595400000000L;
    }

    @Override
    public String getCoinId() {
        return "SoloPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("Solo Pool", "https://solopool.org");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // List order becomes the wallet type order. Every entry passes true as the fourth
        // argument, while in the Arhash and BCMonster lists only Arhash's Ether-1 does. All
        // entries use h/s except SafeCoin, which uses sol/s.
        return WalletTypeMapperKt.toWalletTypes(this.configs);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        String url;
        // The lookup is by wallet type with no alias map. The names are all distinct while the
        // tickers are not: GRIN appears for both Grin-29 and Grin-31, and the letter case varies,
        // as in ETC versus kmd.
        CoinInfo coin = CoinLookup.findForWalletType(this.configs, type, null);
        // An unmatched type or a null server falls back to the homepage from getPool(), as in the
        // Arhash provider.
        return (coin == null || (url = coin.getServer()) == null) ? getPool().getUrl() : url;
    }

    /**
     * Passes true to PoolProvider where ArhashProvider passes false; what the flag switches is
     * decided in PoolProvider.
     */
    public SoloPoolProvider() {
        // 1 and null: use the default for the remaining constructor argument
        super(true);
    }
}

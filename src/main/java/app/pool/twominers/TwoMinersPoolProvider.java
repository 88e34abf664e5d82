/*
 * Describes the 2Miners pool, where each coin lives on its own subdomain of 2miners.com. The coins
 * table drives everything: getWalletTypes converts it into wallet types, and getBaseUrl looks a
 * wallet type up in it again to pick the server label for the host. getWalletAddress builds an
 * account page from that host and the wallet address. getCoinUnit supplies per-coin divisors and
 * defers to the superclass for names it does not list.
 */
package app.pool.twominers;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.format.WalletTypeMapperKt;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import app.pool.provider.PoolProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TwoMinersPoolProvider extends PoolProvider {

    /**
     * Most coins appear twice: a pooled entry whose server label is the lowercase symbol, and a
     * solo entry prefixed solo- with the boolean set to true. DubaiCoin and WhaleCoin have only a
     * solo entry. getBaseUrl puts the server label into the hostname, so the label must match the
     * pool's subdomain.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Aeternity", "AE", "ae", false, 1.0, "gps"), new CoinInfo("Aeternity", "AE", "solo-ae", true, 1.0, "gps"), new CoinInfo("Akroma", "AKA", "aka", false, 1.0, "h/s"), new CoinInfo("Akroma", "AKA", "solo-aka", true, 1.0, "h/s"), new CoinInfo("Anon", "ANON", "anon", false, 1.0, "h/s"), new CoinInfo("Anon", "ANON", "solo-anon", true, 1.0, "h/s"), new CoinInfo("Beam", "BEAM", "beam", false, 1.0, "gps"), new CoinInfo("Beam", "BEAM", "solo-beam", true, 1.0, "gps"), new CoinInfo("Bitcoin Gold", "BTG", "btg", false, 1.0, "sol/s"), new CoinInfo("Bitcoin Gold", "BTG", "solo-btg", true, 1.0, "sol/s"), new CoinInfo("Bitcoin Private", "BTCP", "btcp", false, 1.0, "sol/s"), new CoinInfo("Bitcoin Private", "BTCP", "solo-btcp", true, 1.0, "sol/s"), new CoinInfo("BitcoinZ", "BTCZ", "btcz", false, 1.0, "sol/s"), new CoinInfo("BitcoinZ", "BTCZ", "solo-btcz", true, 1.0, "sol/s"), new CoinInfo("Callisto", "CLO", "clo", false, 1.0, "h/s"), new CoinInfo("Callisto", "CLO", "solo-clo", true, 1.0, "h/s"), new CoinInfo("Cortex", "CTXC", "ctxc", false, 1.0, "gps"), new CoinInfo("Cortex", "CTXC", "solo-ctxc", true, 1.0, "gps"), new CoinInfo("DubaiCoin", "DBIX", "solo-dbix", true, 1.0, "h/s"), new CoinInfo("Ellaism", "ELLA", "ella", false, 1.0, "h/s"), new CoinInfo("Ellaism", "ELLA", "solo-ella", true, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "etc", false, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "solo-etc", true, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "eth", false, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "solo-eth", true, 1.0, "h/s"), new CoinInfo("Expanse", "EXP", "exp", false, 1.0, "h/s"), new CoinInfo("Expanse", "EXP", "solo-exp", true, 1.0, "h/s"), new CoinInfo("Ergo", "erg", "erg", false, 1.0, "h/s"), new CoinInfo("Ergo", "erg", "solo-erg", true, 1.0, "h/s"), new CoinInfo("Firo", "FIRO", "firo", false, 1.0, "h/s"), new CoinInfo("Firo", "FIRO", "solo-firo", true, 1.0, "h/s"), new CoinInfo("Grin", "GRIN", "grin", false, 1.0, "gps"), new CoinInfo("Grin", "GRIN", "solo-grin", true, 1.0, "gps"), new CoinInfo("Horizen", "ZEN", "solo-zen", true, 1.0, "h/s"), new CoinInfo("Horizen", "ZEN", "zen", false, 1.0, "h/s"), new CoinInfo("Hush", "HUSH", "hush", false, 1.0, "h/s"), new CoinInfo("Hush", "HUSH", "solo-hush", true, 1.0, "h/s"), new CoinInfo("MOAC", "MOAC", "moac", false, 1.0, "h/s"), new CoinInfo("MOAC", "MOAC", "solo-moac", true, 1.0, "h/s"), new CoinInfo("Metaverse ETP", "ETP", "etp", false, 1.0, "h/s"), new CoinInfo("Metaverse ETP", "ETP", "solo-etp", true, 1.0, "h/s"), new CoinInfo("Monero", "XMR", "solo-xmr", true, 1.0, "h/s"), new CoinInfo("Monero", "XMR", "xmr", false, 1.0, "h/s"), new CoinInfo("Musicoin", "MUSIC", "music", false, 1.0, "h/s"), new CoinInfo("Musicoin", "MUSIC", "solo-music", true, 1.0, "h/s"), new CoinInfo("MimbleWimbleCoin", "MWC", "mwc", false, 1.0, "gps"), new CoinInfo("MimbleWimbleCoin", "MWC", "solo-mwc", true, 1.0, "gps"), new CoinInfo("Nervos", "CKB", "ckb", false, 1.0, "h/s"), new CoinInfo("Nervos", "CKB", "solo-ckb", true, 1.0, "h/s"), new CoinInfo("Pirl", "pirl", "pirl", false, 1.0, "h/s"), new CoinInfo("Pirl", "pirl", "solo-pirl", true, 1.0, "h/s"), new CoinInfo("Ravencoin", "RVN", "rvn", false, 1.0, "h/s"), new CoinInfo("Ravencoin", "RVN", "solo-rvn", true, 1.0, "h/s"), new CoinInfo("WhaleCoin", "WHL", "solo-whl", true, 1.0, "h/s"), new CoinInfo("Yocoin", "YOC", "solo-yoc", true, 1.0, "h/s"), new CoinInfo("Yocoin", "YOC", "yoc", false, 1.0, "h/s"), new CoinInfo("ZClassic", "ZCL", "solo-zcl", true, 1.0, "sol/s"), new CoinInfo("ZClassic", "ZCL", "zcl", false, 1.0, "sol/s"), new CoinInfo("Zcash", "ZEC", "solo-zec", true, 1.0, "sol/s"), new CoinInfo("Zcash", "ZEC", "zec", false, 1.0, "sol/s"), new CoinInfo("Zcoin", "XZC", "solo-xzc", true, 1.0, "h/s"), new CoinInfo("Zcoin", "XZC", "xzc", false, 1.0, "h/s"), new CoinInfo("ZelCash", "ZEL", "solo-zel", true, 1.0, "sol/s"), new CoinInfo("ZelCash", "ZEL", "zel", false, 1.0, "sol/s")});

    public TwoMinersPoolProvider() {
        // Passes true to the superclass, whereas the other providers in this document pass false.
        super(true);
    }

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant that is independent of any wallet or instance state, so every
        // call gives the same value.
        return 1607800000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("2Miners", "https://2miners.com");
    }

    @Override
    public String getCoinId() {
        return "TwoMiners";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Derived from coins, so a coin added there shows up here and can also be resolved by
        // getBaseUrl.
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        WalletTypeDb walletType = wallet.getWalletType();
        if (walletType == null) {
            return getPool().getUrl();
        }
        return getBaseUrl(walletType) + "/account/" + wallet.getAddr();
    }

    @Override
    public long getCoinUnit(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        String typeName = wallet.getTypeName();
        // Keyed on the type name. A String switch on a null name throws NullPointerException, so
        // the name must be set. Unlisted names, such as Ethereum or Ethereum Classic, fall through
        // to the superclass default.
        switch (typeName) {
            case "Monero":
                // Monero amounts use a divisor of 10^12.
                return 1000000000000L;
            case "Zcash":
                return 100000000L;
            case "Nervos":
            case "Bitcoin Gold":
            case "Horizen":
            case "Ravencoin":
            case "Beam":
            case "Firo":
            case "Zcoin":
            case "ZClassic":
            case "Metaverse":
            case "BitcoinZ":
            case "ZelCash":
            case "Aeternity":
            case "Metaverse ETP":
                // These coins share a divisor of 10^8, the same as Zcash above.
                return 100000000L;
            default:
                break;
        }
        return super.getCoinUnit(wallet);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Matches the wallet type against the coins table, passing null as the third argument. The
        // lookup decides which entry, pooled or solo, the type maps to.
        CoinInfo coinInfo = CoinLookup.findForWalletType(this.coins, type, null);
        if (coinInfo == null) {
            return getPool().getUrl();
        }
        return "https://" + coinInfo.getServer() + ".2miners.com";
    }
}

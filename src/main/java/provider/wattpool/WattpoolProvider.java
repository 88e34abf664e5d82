/*
 * Describes Wattpool.net from a fixed table of coin entries, each carrying a web UI address and an
 * API address. The table supplies the wallet types offered to users. Per-wallet links and API base
 * URLs come from looking up a wallet or wallet type in the same table. When a lookup finds
 * nothing, both methods fall back to the pool's home URL, so callers always receive a non-null
 * string.
 */
package provider.wattpool;

import app.coin.CoinInfo;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class WattpoolProvider extends PoolProvider {

    /**
     * MintMe, Ethereum Classic, Ether-1, EtherGem and Aquachain each have two entries that differ
     * only in the boolean flag and in URLs ending in "-solo", so lookups must tell these pairs
     * apart. Ethereum and Pirl appear only with "-solo" URLs. Every entry shares the same payment
     * option, unit and numeric values.
     */
    private final List<CoinInfo> wallets = CollectionsKt.listOf(new CoinInfo("MintMe", "mintme", "https://wattpool.net/ui/mintme", "https://api.wattpool.net/0/mintme", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("MintMe", "mintme", "https://wattpool.net/ui/mintme-solo", "https://api.wattpool.net/0/mintme-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ethereum Classic", "ETC", "https://wattpool.net/ui/etc", "https://api.wattpool.net/0/etc", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ethereum Classic", "ETC", "https://wattpool.net/ui/etc-solo", "https://api.wattpool.net/0/etc-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ethereum", "ETH", "https://wattpool.net/ui/eth-solo", "https://api.wattpool.net/0/eth-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Reosc Ecosystem", "reosc", "https://wattpool.net/ui/reosc", "https://api.wattpool.net/0/reosc", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ubiq", "UBQ", "https://wattpool.net/ui/ubiq", "https://api.wattpool.net/0/ubiq", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ether-1", "ETHO", "https://wattpool.net/ui/ether1", "https://api.wattpool.net/0/ether1", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Ether-1", "ETHO", "https://wattpool.net/ui/ether1-solo", "https://api.wattpool.net/0/ether1-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("EtherGem", "egem", "https://wattpool.net/ui/ethergem", "https://api.wattpool.net/0/ethergem", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("EtherGem", "egem", "https://wattpool.net/ui/ethergem-solo", "https://api.wattpool.net/0/ethergem-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Verus", "verus", "https://wattpool.net/ui/verus", "https://api.wattpool.net/0/verus", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Aquachain", "aqua", "https://wattpool.net/ui/aqua", "https://api.wattpool.net/0/aqua", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Aquachain", "aqua", "https://wattpool.net/ui/aqua-solo", "https://api.wattpool.net/0/aqua-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Akroma", "AKA", "https://wattpool.net/ui/akroma", "https://api.wattpool.net/0/akroma", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Atheios", "ATH", "https://wattpool.net/ui/atheios", "https://api.wattpool.net/0/atheios", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0), new CoinInfo("Pirl", "pirl", "https://wattpool.net/ui/pirl-solo", "https://api.wattpool.net/0/pirl-solo", true, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0));

    @Override
    public long getLastSyncTime() {
        // Returns a constant that does not depend on any wallet or network state.
        return 1593181400000L;
    }

    @NotNull
    @Override
    public Pool getPool() {
        return new Pool("Wattpool.net", "https://wattpool.net");
    }

    @NotNull
    @Override
    public String getCoinId() {
        return "WattPoolPoolProvider";
    }

    @NotNull
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Converts the whole table, including the "-solo" duplicates, into the wallet types users
        // can choose.
        return WalletTypeMapperKt.toWalletTypes(this.wallets);
    }

    @NotNull
    @Override
    public String getWalletAddress(@NotNull WalletDb wallet) {
        CoinInfo coinLookup = CoinLookup.findForWallet(this.wallets, wallet, null);
        return coinLookup == null ? this.getPool().getUrl() : coinLookup.getServer() + "/account/" + wallet.getAddr();
    }

    @NotNull
    @Override
    public String getBaseUrl(@NotNull WalletTypeDb type) {
        CoinInfo coinInfo = CoinLookup.findForWalletType(this.wallets, type, null);
        return coinInfo == null ? this.getPool().getUrl() : coinInfo.getApiServer();
    }

    public WattpoolProvider() {
        super(true);
    }
}

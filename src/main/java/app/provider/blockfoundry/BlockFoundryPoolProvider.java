/*
 * Describes one mining pool that serves several coins, each with its own site and API host. Each
 * per-wallet getter resolves the wallet to an entry in the coins list through CoinLookup, using
 * the aliases map, and falls back to pool-wide values when nothing matches. The same list also
 * feeds getWalletTypes, so a coin added there is both offered as a wallet type and resolvable.
 */
package app.provider.blockfoundry;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

public final class BlockFoundryPoolProvider extends CryptonoteProvider {

    /**
     * Each entry is matched by CoinLookup and read back through getServer, getApiServer and
     * getBalanceCorrector.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{
            new CoinInfo("2ACoin", "ARMS", "https://arms.blockfoundry.org", "https://arms.blockfoundry.org/api", 100_000_000.00),
            new CoinInfo("Graft", "GRFT", "https://graft.blockfoundry.org", "https://graft.blockfoundry.org/api", 10_000_000_000.00),
            new CoinInfo("Lethean", "LTHN", "https://lethean.blockfoundry.org", "https://lethean.blockfoundry.org/api", 100_000_000.0),
            new CoinInfo("Loki", "LOKI", "https://loki.blockfoundry.org", "https://loki.blockfoundry.org/api", 1_000_000_000.00),
            new CoinInfo("Masari", "MSR", "https://masari.blockfoundry.org", "https://masari.blockfoundry.org/api", 1_000_000_000_000.0),
            new CoinInfo("Ryo", "RYO", "https://ryo.blockfoundry.org", "https://ryo.blockfoundry.org/api", 1_000_000_000.00),
            new CoinInfo("X-Cash", "", "https://xcash.blockfoundry.org", "https://xcash.blockfoundry.org/api", 1_000_000.00),
            new CoinInfo("Conceal", "", "https://conceal.blockfoundry.org", "https://conceal.blockfoundry.org/api", 1_000_000.00),
            new CoinInfo("Monero", "XMR", "https://monero.blockfoundry.org", "https://monero.blockfoundry.org/api", 1_000_000_000_000.00)
    });

    // alternative coin names mapped to the names used in the coin list
    private final Map<String, String> aliases = MapsKt.mapOf(TuplesKt.to("X-CASH", "X-Cash"));

    /**
     * The lookup is repeated on every getter call with no caching, and the callers below treat a
     * null result as no match.
     */
    private final CoinInfo findCoin(WalletDb wallet) {
        return CoinLookup.findForWallet(this.coins, wallet, this.aliases);
    }

    @Override
    public Pool getPool() {
        return new Pool("The Block Foundry", "https://blockfoundry.org");
    }

    @Override
    public String getCoinId() {
        // A fixed identifier string, the same for every coin of this pool.
        return "BlockFoundryPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo coin = findCoin(wallet);
        String apiServer = coin == null ? null : coin.getApiServer();
        // When no coin matches, the pool's own URL is used, so requests go to the main pool host
        // instead of a coin API.
        return apiServer == null ? getPool().getUrl() : apiServer;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo coin = findCoin(wallet);
        Double balanceCorrector = coin == null ? null : coin.getBalanceCorrector();
        // Falls back to 1000000000 when no coin matches. Otherwise the corrector is truncated to a
        // long, so 1_000_000_000_000.0 becomes 1000000000000.
        return balanceCorrector == null ? 1000000000L : (long) balanceCorrector.doubleValue();
    }


    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo coin = findCoin(wallet);
        String server = coin == null ? null : coin.getServer();
        // Uses the same fallback as getApiUrl: the pool's main URL when no coin matches.
        return server == null ? getPool().getUrl() : server;
    }
}

/*
 * Describes one mining pool for the MPOS-based provider machinery: a fixed table of coins, each
 * with a display name, symbol and per-coin server URL, feeds every wallet-facing answer. Wallet
 * types are generated straight from that table. Address and base-URL lookups resolve a coin from
 * the table through CoinLookup, passing the alias map so alternate spellings still match. They
 * then return that coin's server. Pool identity, coin id and last sync time are constants.
 */
package app.pool.coinmine;

import static kotlin.TuplesKt.to;
import static kotlin.collections.CollectionsKt.listOf;
import static kotlin.collections.MapsKt.mapOf;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Map;

public final class CoinminePoolProvider extends MposProvider {

  /**
   * Each entry's third argument is the server URL that getWalletAddress and getBaseUrl hand back.
   * Every entry passes false, 0.0 and null for the remaining fields, so the entries differ only in
   * name, symbol and server.
   */
  private final List<CoinInfo> coins = listOf(
      new CoinInfo("Akroma", "AKA", "https://www2.coinmine.pl/aka", false, 0.0, null),
      new CoinInfo("Beam", "BEAM", "https://www2.coinmine.pl/beam", false, 0.0, null),
      new CoinInfo("Dash", "DASH", "https://www2.coinmine.pl/dash", false, 0.0, null),
      new CoinInfo("DubaiCoin", "DBIX", "https://www2.coinmine.pl/dbix", false, 0.0, null),
      new CoinInfo("Decred", "DCR", "https://www2.coinmine.pl/dcr", false, 0.0, null),
      new CoinInfo("Ellaism", "ELLA", "https://www2.coinmine.pl/ella", false, 0.0, null),
      new CoinInfo("Ethereum Classic", "ETC", "https://www2.coinmine.pl/etc", false, 0.0, null),
      new CoinInfo("Ethereum", "ETH", "https://www2.coinmine.pl/eth", false, 0.0, null),
      new CoinInfo("Expanse", "EXP", "https://www2.coinmine.pl/exp", false, 0.0, null),
      new CoinInfo("Groestlcoin", "GRS", "https://www2.coinmine.pl/grs", false, 0.0, null),
      new CoinInfo("LBRY Credits", "LBC", "https://www2.coinmine.pl/lbc", false, 0.0, null),
      new CoinInfo("Musicoin", "MUSIC", "https://www2.coinmine.pl/music", false, 0.0, null),
      new CoinInfo("PeerCoin", "PPC", "https://www2.coinmine.pl/ppc", false, 0.0, null),
      new CoinInfo("SecureCoin", "SRC", "https://www2.coinmine.pl/src", false, 0.0, null),
      new CoinInfo("Ubiq", "UBQ", "https://www2.coinmine.pl/ubq", false, 0.0, null),
      new CoinInfo("Veil", "", "https://www2.coinmine.pl/veil", false, 0.0, null),
      new CoinInfo("ZClassic", "ZCL", "https://www2.coinmine.pl/zcl", false, 0.0, null),
      new CoinInfo("Zcash", "ZEC", "https://www2.coinmine.pl/zec", false, 0.0, null)
  );

  /**
   * Passed to both lookups so that a wallet or type name spelled with different capitalisation
   * still resolves to the table entry of the aliased name.
   */
  private final Map<String, String> symbolAliases = mapOf(to("ZCash", "Zcash"));

  public CoinminePoolProvider() {
    super(true);
  }

  /**
   * Returns a compile-time constant, so the reported value never changes at runtime.
   */
  @Override public long getLastSyncTime() {
    return 1555528058000L;
  }

  @Override public Pool getPool() {
    return new Pool("Coinmine.pl", "https://www2.coinmine.pl");
  }

  @Override public String getCoinId() {
    return "CoinminePoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return toWalletTypes(coins);
  }

  /**
   * Resolves the wallet's coin from the table and returns that coin's server URL. The result is an
   * empty string, never null, when no entry matches or the entry has no server.
   */
  @Override public String getWalletAddress(WalletDb wallet) {
    CoinInfo coin = CoinLookup.findForWallet(coins, wallet, symbolAliases);
    return coin == null || coin.getServer() == null ? "" : coin.getServer();
  }

  /**
   * Matches the wallet type by name, with null as the third lookup argument. The result is the
   * same server URL, or an empty string on no match or a null server.
   */
  @Override public String getBaseUrl(String walletType) {
    CoinInfo coin = CoinLookup.findByName(coins, walletType, null, symbolAliases);
    return coin == null || coin.getServer() == null ? "" : coin.getServer();
  }
}

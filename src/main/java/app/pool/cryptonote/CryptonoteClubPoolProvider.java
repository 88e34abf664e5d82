/*
 * Describes one mining pool and resolves per-wallet endpoints and units from a fixed list of
 * twelve coin entries spread over four hosts. Each per-wallet method looks up the wallet's entry
 * with CoinLookup.findForWallet and reads one field from it. When no entry matches, or that field
 * is null, the method falls back to a pool-wide default. The same list also supplies the wallet
 * types this pool offers.
 */
package app.pool.cryptonote;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CryptonoteClubPoolProvider extends CryptonoteProvider {

  /**
   * Entries share a site host in groups of three, and each coin has its own API port. TRTL and
   * ARMS each appear twice under different hosts, so a wallet for either resolves to whichever
   * entry findForWallet picks. The last argument is the value getUnits returns.
   */
  private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("traaittPlatform (ETRX+TRTL+ARMS)", "ETRX", "https://etrx.cryptonote.club", "https://etrx.cryptonote.club:8199", 100.0d), new CoinInfo("TurtleCoin (ETRX+TRTL+ARMS)", "TRTL", "https://etrx.cryptonote.club", "https://etrx.cryptonote.club:8198", 100.0d), new CoinInfo("ACoin (ETRX+TRTL+ARMS)", "ARMS", "https://etrx.cryptonote.club", "https://etrx.cryptonote.club:8197", 1.0E8d), new CoinInfo("MangoCoin (MNG+TTNZ+CMRA)", "MNG", "https://mng.cryptonote.club", "https://mng.cryptonote.club:8199", 1.0E8d), new CoinInfo("Tritanium (MNG+TTNZ+CMRA)", "TTNZ", "https://mng.cryptonote.club", "https://mng.cryptonote.club:8198", 1000000.0d), new CoinInfo("Chimera (MNG+TTNZ+CMRA)", "CMRA", "https://mng.cryptonote.club", "https://mng.cryptonote.club:8197", 100.0d), new CoinInfo("Qwertycoin (QWC+B2B+BCN)", "QWC", "https://qwc.cryptonote.club", "https://qwc.cryptonote.club:8199", 1.0E8d), new CoinInfo("B2Bcoin (QWC+B2B+BCN)", "B2B", "https://qwc.cryptonote.club", "https://qwc.cryptonote.club:8198", 1.0E12d), new CoinInfo("Bytecoin (QWC+B2B+BCN)", "BCN", "https://qwc.cryptonote.club", "https://qwc.cryptonote.club:8195", 1.0E8d), new CoinInfo("Tickets (TKTS+TRTL+ARMS)", "TKTS", "https://tkts.cryptonote.club", "https://tkts.cryptonote.club:8199", 100.0d), new CoinInfo("TurtleCoin (TKTS+TRTL+ARMS)", "TRTL", "https://tkts.cryptonote.club", "https://tkts.cryptonote.club:8198", 100.0d), new CoinInfo("ACoin (TKTS+TRTL+ARMS)", "ARMS", "https://tkts.cryptonote.club", "https://tkts.cryptonote.club:8197", 1.0E8d)});

  @Override
  public long getLastSyncTime() {
    // Fixed value, not read from any clock.
    return 1584227083000L;
  }

  @Override
  public Pool getPool() {
    return new Pool("Cryptonote Club", "https://cryptonote.club");
  }

  @Override
  public String getCoinId() {
    // A provider-wide identifier rather than the ticker of any one coin.
    return "CryptonoteClubPoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return toWalletTypes(coins);
  }

  @Override
  public String getApiUrl(WalletDb wallet) {
    CoinInfo findForWallet;
    String it;
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    // mask 2: the third argument takes its default value
    findForWallet = CoinLookup.findForWallet(coins, wallet, null);
    it = findForWallet == null ? null : findForWallet.getApiServer();
    // With no matching entry, or a null API server, this returns the pool's site root.
    return it == null ? getPool().getUrl() : it;
  }

  @Override
  public long getUnits(WalletDb wallet) {
    CoinInfo findForWallet;
    Double it;
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    findForWallet = CoinLookup.findForWallet(coins, wallet, null);
    it = findForWallet == null ? null : findForWallet.getBalanceCorrector();
    // Example: a TTNZ wallet yields 1000000, and an unmatched wallet yields the 1000000000
    // default. The cast drops any fraction.
    return it == null ? 1000000000L : (long) it.doubleValue();
  }

  @Override
  public String getSiteUrl(WalletDb wallet) {
    String it2;
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    CoinInfo findForWallet = CoinLookup.findForWallet(coins, wallet, null);
    it2 = findForWallet == null ? null : findForWallet.getServer();
    // Same fallback as getApiUrl, but it reads the entry's site host instead of its API port.
    return it2 == null ? getPool().getUrl() : it2;
  }
}

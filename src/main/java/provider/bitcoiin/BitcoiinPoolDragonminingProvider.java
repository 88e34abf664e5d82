/*
 * Describes a single-coin mining pool. It gives the pool's name and web address, and the wallet
 * types built from its one coin entry. It also gives a wallet type's base URL, taken from the
 * matching coin's server or else from the pool's own URL.
 */
package provider.bitcoiin;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.pool.provider.PoolProvider;

public final class BitcoiinPoolDragonminingProvider
  extends PoolProvider {
  /**
   * This single entry is the only source for both the wallet types and the per-type servers.
   */
  private final List<CoinInfo> coins = CollectionsKt.listOf(
      new CoinInfo("Bitcoiin2Gen", "B2G", "http://pde00.dragonmining.cloud:8080", false, 1.0, "h/s"));

  public BitcoiinPoolDragonminingProvider() {
    super(false);
  }

  @Override
  public Pool getPool() {
    return new Pool(
        "Bitcoiin Pool (pde00.dragonmining.cloud)",
        "http://pde00.dragonmining.cloud:8082");
  }

  @Override
  public String getCoinId() {
    return "BitcoiinPoolDragonminingProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return toWalletTypes(this.coins);
  }

  @Override
  public String getBaseUrl(WalletTypeDb type) {
    Intrinsics.checkNotNullParameter(type, "type");
    final CoinInfo coin = CoinLookup.findForWalletType(this.coins, type, null);
    String server = null;
    if (coin != null) {
      server = coin.getServer();
    }
    // The pool URL is used both when no coin matches the type and when the matched coin has no
    // server.
    return server == null ? getPool().getUrl() : server;
  }
}

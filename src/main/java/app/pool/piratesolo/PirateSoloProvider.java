/*
 * Fills in a wallet-stats provider for a solo pool with a fixed name, site, id and one wallet
 * type, and returns that site as the base URL for any wallet.
 */
package app.pool.piratesolo;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.stats.WalletStatsProvider;

public final class PirateSoloProvider extends WalletStatsProvider {

  @Override
  public Pool getPool() {
    return new Pool("PirateSolo", "http://piratesolo.com");
  }

  @Override
  public String getCoinId() {
    return "PirateSoloPoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    // Only one wallet type is offered, and its third argument is an empty string.
    return CollectionsKt.listOf(new WalletTypeDb("Pirate", false, ""));
  }

  @Override
  public String getBaseUrl(WalletDb wallet) {
    return "http://piratesolo.com";
  }
}

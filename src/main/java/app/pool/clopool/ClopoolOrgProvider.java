/*
 * Supplies the Altpool-based provider with one pool's fixed display name and site, a single wallet
 * type, and one base URL returned for whichever wallet type is asked for.
 */
package app.pool.clopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import provider.altpool.AltpoolProvider;
import kotlin.collections.CollectionsKt;

public final class ClopoolOrgProvider extends AltpoolProvider {

  @Override
  public Pool getPool() {
    return new Pool(
        "Clopool.org",
        "https://clopool.org"
    );
  }

  @Override
  public String getCoinId() {
    // A fixed string, not derived from the wallet types below.
    return "ClopoolOrgPoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return CollectionsKt.listOf(new WalletTypeDb("Callisto", false, "CLO"));
  }

  @Override
  public String getBaseUrl(WalletTypeDb type) {
    return "https://clopool.org";
  }
}

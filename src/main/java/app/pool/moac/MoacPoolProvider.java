/*
 * Gives the generic pool provider one pool's fixed name, site, id and single wallet type, and
 * answers every base-URL request with that same site address.
 */
package app.pool.moac;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.pool.provider.PoolProvider;

public final class MoacPoolProvider extends PoolProvider {

  @Override
  public Pool getPool() {
    return new Pool(
        "Moac Mining Pool XYZ",
        "http://moacpool.xyz"
    );
  }

  @Override
  public String getCoinId() {
    return "MoacpoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return CollectionsKt.listOf(new WalletTypeDb("MOAC", false, "MOAC"));
  }

  @Override
  public String getBaseUrl(WalletTypeDb type) {
    return "http://moacpool.xyz";
  }

  /**
   * Passes true to the base constructor, whose handling of the flag lives in the base class.
   */
  public MoacPoolProvider() {
    // default-argument constructor: mask bit 0 keeps the base class default for the flag
    super(true);
  }
}

/*
 * Adapts the Yiimp stats provider to one pool by passing two URLs and a true flag to the base
 * constructor and returning a fixed name and id.
 */
package app.pool.veco;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class VecoPoolProvider extends YiimpStatsProvider {

  public VecoPoolProvider() {
    // The first URL is plain http, while the second one and getPool use https.
    super("http://pool.veco.info", "https://pool.veco.info", true);
  }

  @Override public Pool getPool() {
    return new Pool(
        "Veco Official Pool",
        "https://pool.veco.info"
    );
  }

  @Override public String getCoinId() {
    return "VecoPoolProvider";
  }
}

/*
 * Configures the Yiimp-based stats provider for one pool: the constructor passes two URLs and a
 * true flag to the base class, and the overrides return a fixed name, id and sync time.
 */
package app.pool.cryptopool2;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class CryptopoolAtProvider extends YiimpStatsProvider {

  public CryptopoolAtProvider() {
    super("http://cryptopool.at", "http://cryptopool.at", true);
  }

  @Override
  public Pool getPool() {
    return new Pool(
        "Cryptopool.at",
        "http://cryptopool.at"
    );
  }

  @Override
  public String getCoinId() {
    return "CryptopoolAtPoolProvider";
  }

  @Override
  public long getLastSyncTime() {
    // A constant, so the same value comes back on every call.
    return 1564602341936L;
  }
}

/*
 * Points the Monero pool provider at one pool: getBaseUrl returns the api subdomain, and
 * getWalletAddress returns a fixed dashboard link. Neither method reads the wallet it is given.
 */
package app.pool.welririx;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import monero.pool.MoneroPoolProvider;

public final class WelririxNetProvider extends MoneroPoolProvider {

  @Override public Pool getPool() {
    return new Pool("WelriRix.net", "https://welririx.net");
  }

  @Override public String getCoinId() {
    return "WelririxNetProvider";
  }

  @Override public String getWalletAddress(WalletDb wallet) {
    return "https://welririx.net/#/dashboard";
  }

  @Override public String getBaseUrl(WalletDb wallet) {
    return "https://api.welririx.net";
  }

  @Override
  public long getLastSyncTime() {
    return 1561901135265L;
  }
}

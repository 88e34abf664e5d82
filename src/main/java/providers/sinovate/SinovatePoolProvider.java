/*
 * Registers the Sinovate pool with the shared Yiimp-style stats base class, using its site address
 * for both constructor URLs, and supplies the display name and provider id.
 */
package providers.sinovate;

import poolprovider.url.YiimpStatsProvider;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

public final class SinovatePoolProvider extends YiimpStatsProvider {
   public SinovatePoolProvider() {
      super("https://pool.sinovate.io", "https://pool.sinovate.io", true);
   }

   @Override
   public Pool getPool() {
      return new Pool("Sinovate.io", "https://pool.sinovate.io");
   }

   @Override
   public String getCoinId() {
      return "SinovateIoPoolProvider";
   }
}

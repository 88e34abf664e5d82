/*
 * Registers the Block Masters pool with the shared Yiimp-style stats base class, passing its site
 * address twice, and supplies the pool's display name and the provider id string.
 */
package providers.blockmasters;

import poolprovider.url.YiimpStatsProvider;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

public final class BlockMastersPoolProvider extends YiimpStatsProvider {
   public BlockMastersPoolProvider() {
      super("http://blockmasters.co", "http://blockmasters.co", true);
   }

   @Override
   public Pool getPool() {
      return new Pool("Block Masters", "http://blockmasters.co");
   }

   @Override
   public String getCoinId() {
      return "BlockMastersPoolProvider";
   }
}

/*
 * Configures a pool on top of the parent stats provider: the parent fetches from the URLs given to
 * its constructor, and this class only adds the provider id and the pool's display name and site.
 */
package pool.pickaxe;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class PickaxePoolProvider extends YiimpStatsProvider {

    public PickaxePoolProvider() {
        super("http://pickaxe.pro", "https://pickaxe.pro", true);
    }

    @Override
    public String getCoinId() {
        return "PickaxePoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("Pickaxe.Pro", "https://pickaxe.pro");
    }

}

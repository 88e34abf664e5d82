package app.pools2;

import app.format.CoinRegistry;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import java.util.ArrayList;
import java.util.List;

/**
 * The pools and coins the add-wallet wizard offers, taken from CoinRegistry.
 */
public final class PoolsModel implements CoinProvider {

    /**
     * Only enabled providers are offered; a disabled one stays registered so its wallets still
     * load.
     */
    @Override
    public List<WalletCoin> getPools() {
        List<WalletCoin> pools = new ArrayList<>();
        for (WalletCoin pool : CoinRegistry.INSTANCE.getCoins()) {
            if (pool.isEnabled()) {
                pools.add(pool);
            }
        }
        return pools;
    }

    @Override
    public List<PoolCoin> getAllCoins(List<? extends WalletCoin> pools, String poolId) {
        return DefaultImpls.getAllCoins(this, pools, poolId);
    }

    @Override
    public List<WalletCoin> getPoolsForWalletType(WalletTypeDb type) {
        return DefaultImpls.getPoolsForWalletType(this, type);
    }

    @Override
    public List<PoolCoin> getCoinsByPool(String poolName) {
        return DefaultImpls.getCoinsByPool(this, poolName);
    }
}

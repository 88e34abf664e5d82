package app.pools2;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import java.util.Objects;

/**
 * One coin a pool offers: the pool's provider id and the wallet type. Equal when both are equal.
 */
public final class PoolCoin {
    private final String poolId;
    private final WalletTypeDb walletType;

    public PoolCoin(String poolId, WalletTypeDb walletType) {
        this.poolId = poolId;
        this.walletType = walletType;
    }

    public final String getPoolId() {
        return poolId;
    }

    public final WalletTypeDb getWalletType() {
        return walletType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PoolCoin)) {
            return false;
        }
        PoolCoin that = (PoolCoin) other;
        return Objects.equals(poolId, that.poolId) && Objects.equals(walletType, that.walletType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(poolId) * 31 + Objects.hashCode(walletType);
    }
}

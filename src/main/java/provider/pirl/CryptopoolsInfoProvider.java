/*
 * Single-coin pool provider, created with its base flag false, that declares one PIRL wallet type.
 * getBaseUrl returns the pool's site address for any type, null included, since it never reads its
 * argument.
 */
package provider.pirl;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public final class CryptopoolsInfoProvider extends PoolProvider {

    public CryptopoolsInfoProvider() {
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Pirl CryptoPools.info", "https://pirl.cryptopools.info");
    }

    @Override
    public String getCoinId() {
        return "CryptopoolsInfoProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return listOf(new WalletTypeDb("Pirl", false, "PIRL"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        return "https://pirl.cryptopools.info";
    }
}

/*
 * Describes the Etherdig pool through fixed values: its display name and home URL, an identifier
 * string, and one base URL used for every wallet type.
 */
package provider.etherdig;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import org.jetbrains.annotations.NotNull;

public final class EtherdigProvider extends PoolProvider {

    @NotNull
    @Override
    public Pool getPool() {
        return new Pool("Etherdig", "https://etherdig.net");
    }

    @NotNull
    @Override
    public String getCoinId() {
        return "EtherdigProvider";
    }

    @NotNull
    @Override
    public String getBaseUrl(@NotNull WalletTypeDb type) {
        // The type argument is ignored, so every wallet type shares this one endpoint.
        return "https://etherdig.net";
    }

    public EtherdigProvider() {
        super(true);
    }
}

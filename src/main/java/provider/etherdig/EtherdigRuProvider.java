/*
 * Describes the Etherdig.RU pool through fixed values: its name and home URL, an identifier, a
 * single supported wallet type, and one base URL for all requests.
 */
package provider.etherdig;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class EtherdigRuProvider extends PoolProvider {

    @NotNull
    @Override
    public Pool getPool() {
        return new Pool("Etherdig.RU", "https://etherdig.ru");
    }

    @NotNull
    @Override
    public String getCoinId() {
        return "EtherdigRuProvider";
    }

    @NotNull
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Only one wallet type is offered, so the base URL below never needs to vary by type.
        return CollectionsKt.listOf(new WalletTypeDb("Ethereum Classic", false, "ETC"));
    }

    @NotNull
    @Override
    public String getBaseUrl(@NotNull WalletTypeDb type) {
        // The type argument is not read; all requests use the home URL.
        return "https://etherdig.ru";
    }

    public EtherdigRuProvider() {
        super(true);
    }
}

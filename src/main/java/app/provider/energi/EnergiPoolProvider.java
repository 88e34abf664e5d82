/*
 * Describes the official Energi mining pool on top of MposProvider, offering a single Energi (NRG)
 * wallet type; every wallet and every wallet type resolves to the same fixed pool URL.
 */
package app.provider.energi;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import auth.ui.MposProvider;

import kotlin.collections.CollectionsKt;

public final class EnergiPoolProvider extends MposProvider {

    public EnergiPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Official Energi Mining Pool", "https://mining.energi.network");
    }

    @Override
    public String getCoinId() {
        return "MiningEnergiNetworkPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Energi", false, "NRG"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Takes only the wallet's type name, not its address, and returns whatever getBaseUrl
        // gives for that type, which is always the fixed pool URL.
        return getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        return "https://mining.energi.network";
    }
}

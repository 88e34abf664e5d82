package pool.energi;

import auth.ui.MposProvider;

import kotlin.collections.CollectionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provider for a single coin, Energi (NRG), served by an MPOS-style pool.
 */
public final class EnergiPoolProvider extends MposProvider {
    public EnergiPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Energi Minecrypto.pro", "https://guard-energi.minecrypto.pro");
    }

    @Override
    public String getCoinId() {
        return "MinecryptoProPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Energi", false, "NRG"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The wallet address reported here is the pool's API URL, not the wallet's own address,
        // because getBaseUrl ignores the type name and returns one fixed URL.
        return getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        return "https://guard-energi.minecrypto.pro";
    }
}

/*
 * Describes a single-coin Feathercoin pool on the MPOS-style base provider. Both the wallet link
 * and the API base point at the pool's root URL.
 */
package app.pool.feathercoin;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import auth.ui.MposProvider;

import kotlin.collections.CollectionsKt;

public final class FeathercoinPoolProvider extends MposProvider {
    public FeathercoinPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("The Official Feathercoin Mining Pool", "https://pool.feathercoin.com");
    }

    @Override
    public String getCoinId() {
        return "TheOfficialFeathercoinPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Feathercoin", false, "FTC"));
    }

    /**
     * Builds the link from the type name alone. The wallet's address is never read, so every
     * Feathercoin wallet links to the same pool page.
     */
    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return getBaseUrl(wallet.getTypeName());
    }

    /**
     * The type name is required to be non-null but is otherwise ignored. The trailing slash is
     * part of the returned URL, unlike the URL in getPool.
     */
    @Override
    public String getBaseUrl(String walletType) {
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        return "https://pool.feathercoin.com/";
    }
}

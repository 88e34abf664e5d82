/*
 * Describes a single MPOS-based pool with one wallet type, passing true to the base constructor.
 */
package app.provider.pommhash;

import kotlin.jvm.internal.Intrinsics;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PomMHashPoolProvider extends MposProvider {
    public PomMHashPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("CoinMagi Pool (pom.m-hash)", "http://pom.m-hash.com");
    }

    @Override
    public String getCoinId() {
        return "PomMHashComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("PoM", false, ""));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // getBaseUrl ignores the type name, so every wallet's address resolves to the pool root
        // URL. getTypeName must still be non-null, or the check in getBaseUrl throws.
        return getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        // Returns the same http URL for any wallet type, matching the URL in getPool.
        return "http://pom.m-hash.com";
    }
}

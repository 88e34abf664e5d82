/*
 * Describes one Cryptonote-style pool with fixed values. Every per-wallet getter only checks that
 * the wallet is non-null and otherwise ignores it. The API host differs from the site host that
 * getPool and getSiteUrl return.
 */
package app.provider.electronero;

import kotlin.jvm.internal.Intrinsics;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ElectroneroPoolProvider extends CryptonoteProvider {
    @Override
    public Pool getPool() {
        return new Pool("Electronero Mining Pool", "http://pool.electronero.org");
    }

    @Override
    public String getCoinId() {
        return "PoolElectroneroOrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Electronero", false, ""));
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://etnx.hashfactory.online:8119";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The same units value, 100000000, is returned for every wallet. The pulse provider uses
        // 100, so amounts from the two are scaled differently.
        return 100000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "http://pool.electronero.org";
    }
}

/*
 * Describes the pulse variant of the Electronero pool using constants only. The wallet passed to
 * each getter is checked for null and then unused. Its API host and port differ both from its own
 * site URL and from those of the non-pulse provider.
 */
package app.provider.electronero;

import kotlin.jvm.internal.Intrinsics;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ElectroneroPulsePoolProvider extends CryptonoteProvider {
    @Override
    public Pool getPool() {
        return new Pool("Electronero Pulse Mining Pool", "http://pool.electroneropulse.org");
    }

    @Override
    public String getCoinId() {
        return "PoolElectroneropulseOrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Electroneropulse", false, ""));
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://etnxp.hashfactory.online:9119";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Units is 100 here, against 100000000 in ElectroneroPoolProvider, so the same raw amount
        // means different values for the two pools.
        return 100L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "http://pool.electroneropulse.org";
    }
}

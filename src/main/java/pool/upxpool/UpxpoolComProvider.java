/*
 * Plugs one pool into the Cryptonote base provider by supplying fixed values: a single wallet
 * type, a unit factor, an API address on port 8119 and a site address. Every override ignores the
 * wallet it receives, so all wallets share these settings.
 */
package pool.upxpool;

import kotlin.jvm.internal.Intrinsics;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UpxpoolComProvider extends CryptonoteProvider {
    @Override
    public long getLastSyncTime() {
        return 1564602341936L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Upxpool.com", "https://upxpool.com");
    }

    @Override
    public String getCoinId() {
        return "UpxpoolComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("uPlexa", false, "UPX"));
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return 100L;
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://upxpool.com:8119";
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://upxpool.com";
    }

}

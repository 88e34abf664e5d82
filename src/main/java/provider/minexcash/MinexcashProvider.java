/*
 * Cryptonote pool provider for a single wallet type, XCASH, created with its boolean flag false.
 * Every per-wallet method ignores its WalletDb argument and returns a constant. The API URL is the
 * site host on port 8117, while getSiteUrl returns the bare host.
 */
package provider.minexcash;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public final class MinexcashProvider extends CryptonoteProvider {
    @Override
    public Pool getPool() {
        return new Pool("Minexcash - XCASH Mining Pool", "http://minexcash.com");
    }

    @Override
    public String getCoinId() {
        return "MinexcashProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return listOf(new WalletTypeDb("X-Cash", false, "XCASH"));
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        // The port makes this differ from getSiteUrl, so API calls and site links cannot share one
        // value.
        return "http://minexcash.com:8117";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        return 1000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        return "http://minexcash.com";
    }
}

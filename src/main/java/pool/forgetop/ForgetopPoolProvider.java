/*
 * Describes the Forgetop pool to the wallet stats base class: its name and site, the two coin
 * types a wallet can have there, and how request URLs are built. The wallet's type name picks a
 * per-coin host, and both the web link and the stats path are built around that wallet's address.
 */
package pool.forgetop;

import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

/**
 * Provider for Forgetop pool
 */

public final class ForgetopPoolProvider extends WalletStatsProvider {

    @Override
    public Pool getPool() {
        return new Pool("Forgetop", "https://forgetop.com/");
    }

    @Override
    public String getCoinId() {
        return "ForgetopPoolProvider";
    }


    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return java.util.Arrays.asList(
                new WalletTypeDb("MinexCoin", false, "MNX", "sol/s"),
                new WalletTypeDb("Zero", false, "ZER", "sol/s")

        );
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return getBaseUrl(wallet) + "/address?t=" + wallet.getAddr();
    }


    @Override
    public String getBaseUrl(WalletDb wallet) {
        String typeName = wallet.getTypeName();
        String baseUrl;
        // Fallback host for any type name other than the two listed; calling equals on the
        // literals keeps a null type name from throwing.
        baseUrl = "https://forgetop.com";
        if (("MinexCoin").equals(typeName)) {
            baseUrl = "https://mnx.forgetop.com";
        } else if (("Zero").equals(typeName)) {
            baseUrl =  "https://zero.forgetop.com";
        }

        return baseUrl;
    }

    @Override
    public String getStatsPath(WalletDb wallet) {
        // Relative path only, with no host.
        return "/api/w?t=" + wallet.getAddr();
    }

}

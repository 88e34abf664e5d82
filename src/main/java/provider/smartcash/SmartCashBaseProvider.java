/*
 * Shared base for the regional providers: each subclass passes a server address, a region label
 * and a provider id. The methods answer from those fields, from constants or from their own
 * arguments. The pool name embeds the label, getBaseUrl returns the server for any wallet, and
 * hashrates pass through unchanged.
 */
package provider.smartcash;

import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public abstract class SmartCashBaseProvider extends WalletStatsProvider {
    private final String server;
    private final String serverLabel;
    private final String providerId;

    /**
     * The id is stored as given and getCoinId returns it verbatim, e.g. the EU subclass reports
     * "SmartCashProvider" with no region in it.
     */
    public SmartCashBaseProvider(String server, String serverLabel, String providerID) {
        this.server = server;
        this.serverLabel = serverLabel;
        this.providerId = providerID;
    }

    @Override
    public long getLastSyncTime() {
        return 1569490361000L;
    }

    @Override
    public Pool getPool() {
        // With the EU subclass this yields "Smartcash EU Mining Pool", with the server as the
        // pool's URL.
        return new Pool("Smartcash " + serverLabel + " Mining Pool", server);
    }

    @Override
    public String getCoinId() {
        return providerId;
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // A fresh id, no payment option and the default "h/s" label.
        return listOf(new WalletTypeDb("SmartCash", false, "SMART"));
    }

    @Override
    public double convertHashrate(WalletDb wallet, double hashrate) {
        return hashrate;
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        return server;
    }
}

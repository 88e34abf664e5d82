package app.provider.nicepool;

import kotlin.jvm.internal.Intrinsics;

import provider.altpool.AltpoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Supports only the two wallet types listed below. The base URL is picked by exact name match.
 */
public final class NicepoolOrgPoolProvider extends AltpoolProvider {
    @Override
    public Pool getPool() {
        return new Pool("NicePool.org", "https://nicepool.org");
    }

    @Override
    public String getCoinId() {
        return "NicepoolOrgPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Callisto", false, "CLO"), new WalletTypeDb("Ethereum Classic", false, "ETC")});
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String name = type.getName();
        if (Intrinsics.areEqual(name, "Callisto")) {
            return "https://clo.nicepool.org";
        }
        // Any other name, including one that differs only in case, falls back to the main site
        // address.
        return Intrinsics.areEqual(name, "Ethereum Classic") ? "https://etc.nicepool.org" : "https://nicepool.org";
    }
}

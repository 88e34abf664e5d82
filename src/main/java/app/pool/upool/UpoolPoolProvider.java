/*
 * Describes a multi-coin pool on the generic pool provider. Each coin is served from its own
 * subdomain, chosen by an exact match on the wallet type's name.
 */
package app.pool.upool;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

public final class UpoolPoolProvider extends PoolProvider {
    public UpoolPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("UPool.in", "https://upool.in");
    }

    @Override
    public String getCoinId() {
        return "UpoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // These names are the keys matched in getBaseUrl, including the lowercase "etho". Renaming
        // an entry here without updating the switch sends that coin to the bare domain.
        return CollectionsKt
                .listOf(new WalletTypeDb("Aura", false, ""),
                        new WalletTypeDb("Akroma", false, "ZEN"),
                        new WalletTypeDb("Nilu", false, ""),
                        new WalletTypeDb("Atheios", false, "ATH"),
                        new WalletTypeDb("Vic", false, ""),
                        new WalletTypeDb("etho", false, ""),
                        new WalletTypeDb("Pirl", false, "PIRL"),
                        new WalletTypeDb("Egem", false, ""));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String coinSuffix;
        switch (type.getName()) {
            case "Vic":
                coinSuffix = "vic.";
                break;
            case "Aura":
                coinSuffix = "aura.";
                break;
            case "Egem":
                coinSuffix = "egem.";
                break;
            case "Nilu":
                coinSuffix = "nilu.";
                break;
            case "Pirl":
                coinSuffix = "pirl.";
                break;
            case "etho":
                coinSuffix = "etho.";
                break;
            case "Atheios":
                coinSuffix = "ath.";
                break;
            case "Akroma":
                coinSuffix = "akroma.";
                break;
            default:
                coinSuffix = "";
                break;
        }
        return "https://" + coinSuffix + "upool.in";

    }
}

/*
 * Describes a single Ethereum Classic pool for the PoolProvider base class. It passes false to the
 * base constructor and offers one wallet type with the ETC symbol.
 */
package app.provider.etchvpps;

import kotlin.jvm.internal.Intrinsics;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EtcHvppsPoolProvider extends PoolProvider {
    public EtcHvppsPoolProvider() {
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Etc.hvpps.net", "https://etc.hvpps.net");
    }

    @Override
    public String getCoinId() {
        return "EtcHvppsNetPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Ethereum Classic", false, "ETC"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The type argument is ignored. The base URL uses http, while getPool reports the https
        // address.
        return "http://etc.hvpps.net";
    }
}

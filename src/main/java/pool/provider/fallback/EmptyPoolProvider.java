/*
 * Provider that stands for "no pool": its name, URL, id and address are all empty strings, its
 * wallet type list is empty, and a balance request gets an immediate error.
 */
package pool.provider.fallback;

import app.coin.StatsListener;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Can be used as no pool holder
 */
public final class EmptyPoolProvider extends WalletCoin {

    @Override
    public Pool getPool() {
        return new Pool("", "");
    }

    @Override
    public String getCoinId() {
        return "";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.emptyList();
    }

    @Override
    public String getWalletAddress(final WalletDb wallet) {
        return "";
    }

    @Override
    public void requestBalance(final WalletDb wallet, final StatsListener statsListener) {
        // Reports the error to the listener at once; no network request is made.
        statsListener.onError(new Exception("Do not use this"));
    }
}

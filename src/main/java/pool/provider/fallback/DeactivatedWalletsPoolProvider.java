/*
 * Placeholder provider that holds deactivated wallets under a localized header. It has an empty
 * id, no wallet types and an empty address, and it answers every balance request with an error
 * through the listener.
 */
package pool.provider.fallback;

import android.content.Context;

import app.coin.StatsListener;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Can be used as deactivated wallet pool holder
 */
public final class DeactivatedWalletsPoolProvider extends WalletCoin {

    /**
     * Used only to read the header string in getPool; the string is looked up again on each call.
     */
    private final Context context;

    public DeactivatedWalletsPoolProvider(Context context) {
        this.context = context;
    }

    @Override
    public Pool getPool() {
        // The URL is an empty string because this holder points to no real pool.
        return new Pool(context.getString(R.string.deactivated_wallets_header), "");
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
        // Fails through the listener instead of throwing, so a caller that sends a wallet here
        // gets an error callback and no stats.
        statsListener.onError(new Exception("Do not use this"));
    }
}

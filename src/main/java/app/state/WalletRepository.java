package app.state;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import consent.ConsentChecker;
import datasource.ApiClient;
import uistate.WalletState;

/**
 * Holds the wallet list and one state holder per wallet id. walletsCache serves synchronous reads,
 * and walletsLiveData publishes the list to observers.
 */
public final class WalletRepository {
    private final Context context;
    private final ApiClient dbDataSource;
    private final c0_2<List<Wallet>> walletsMutable;
    private final LiveData<List<Wallet>> walletsLiveData;

    // Cached wallet list for synchronous access
    private volatile List<Wallet> walletsCache;

    // UI state per wallet, keyed by wallet id
    private final Map<String, c0_2<WalletState>> walletStates;

    public WalletRepository(Context context, ApiClient dbDataSource) {
        this.context = context;
        this.dbDataSource = dbDataSource;
        this.walletsMutable = new c0_2<>(CollectionsKt.emptyList());
        this.walletsLiveData = walletsMutable;
        // Initial load
        List<Wallet> wallets = dbDataSource.loadWallets();
        walletsMutable.n(wallets);
        this.walletsCache = wallets;
        // Active wallets start Ready with their latest stored stats, or Idle when there are none.
        // Inactive wallets start Empty.
        Map<String, c0_2<WalletState>> states = new LinkedHashMap<>();
        // getWallets() reads walletsCache, so the cache must be assigned above before this loop
        // runs.
        for (Wallet wallet : getWallets()) {
            c0_2<WalletState> liveData;
            if (wallet.getActive()) {
                Stats stats = dbDataSource.getLatestStats(wallet.getId());
                liveData = stats != null
                        ? new c0_2<WalletState>(new WalletState.Ready(stats))
                        : new c0_2<WalletState>(WalletState.Idle.INSTANCE);
            } else {
                liveData = new c0_2<WalletState>(WalletState.Empty.INSTANCE);
            }
            states.put(wallet.getId(), liveData);
        }
        this.walletStates = states;
    }

    // Internal method to update cache and notify observers
    private void setWalletsCache(List<Wallet> newWallets) {
        // Observers are notified only when the list differs by equals. The cache still takes the
        // new instance either way.
        boolean unchanged = Objects.equals(walletsCache, newWallets);
        walletsCache = newWallets;
        if (unchanged) {
            return;
        }
        walletsMutable.l(newWallets);
    }

    public final List<Wallet> getWallets() {
        return walletsCache;
    }

    public final LiveData<List<Wallet>> getWalletsLiveData() {
        return walletsLiveData;
    }

    private void reloadWallets() {
        setWalletsCache(dbDataSource.loadWallets());
        for (Wallet wallet : walletsCache) {
            if (!wallet.getActive()) {
                setWalletState(wallet.getUniqueId(), WalletState.Empty.INSTANCE);
            } else {
                setWalletActive(wallet.getId(), false);
            }
        }
    }

    public final Stats getTotalStats() {
        return dbDataSource.getTotalStats();
    }

    public final List<ValreVo> getPromotedPools() {
        return dbDataSource.getPromotedPools();
    }

    /**
     * An unknown id gets an Idle holder that is stored, so later setWalletState calls reach the
     * same observers.
     */
    public final LiveData<WalletState> getWalletStateLiveData(String walletId) {
        c0_2<WalletState> liveData = walletStates.get(walletId);
        if (liveData == null) {
            liveData = new c0_2<WalletState>(WalletState.Idle.INSTANCE);
            walletStates.put(walletId, liveData);
        }
        return liveData;
    }

    public final Stats getWalletStats(Wallet wallet) {
        return dbDataSource.getLatestStats(wallet.getUniqueId());
    }

    public final List<Stats> getWalletStatsHistory(Wallet wallet) {
        return dbDataSource.getStatsHistory(wallet);
    }

    public final void deleteWallets(List<Wallet> wallets) {
        for (Wallet wallet : wallets) {
            dbDataSource.deleteWallet(wallet);
            // States are dropped before the reload, so deleted wallets keep no holder.
            walletStates.remove(wallet.getId());
        }
        reloadWallets();
    }

    public final void deleteStatsBefore(long timestamp) {
        dbDataSource.deleteOldStats(timestamp);
        dbDataSource.deleteOldNetworkInfo(timestamp);
        dbDataSource.deleteStatsByLastUpdate(timestamp);
    }

    public final void clearWalletStats(Wallet wallet) {
        dbDataSource.deleteStatsByWalletId(wallet.getId());
        // Only an existing holder is reset to Idle. No holder is created here.
        c0_2<WalletState> liveData = walletStates.get(wallet.getId());
        if (liveData != null) {
            liveData.l(WalletState.Idle.INSTANCE);
        }
    }

    /**
     * The first call for an id creates the holder with this state as its initial value.
     */
    public final void setWalletState(String id, WalletState state) {
        c0_2<WalletState> liveData = walletStates.get(id);
        if (liveData == null) {
            walletStates.put(id, new c0_2<WalletState>(state));
        } else {
            liveData.l(state);
        }
    }

    /**
     * Ids with no stored wallet are skipped. Each remaining wallet's active flag is flipped, and
     * one reload follows all the toggles.
     */
    public final void toggleWallets(List<String> walletIds) {
        for (String id : walletIds) {
            Wallet wallet = dbDataSource.getWalletById(id);
            if (wallet != null) {
                dbDataSource.toggleWalletActive(id, !wallet.getActive());
            }
        }
        reloadWallets();
    }

    public final void refresh() {
        reloadWallets();
    }

    /**
     * Without ads consent, nothing is written.
     */
    public final void setWalletActive(String walletId, boolean active) {
        if (ConsentChecker.INSTANCE.hasAdsConsent(context)) {
            dbDataSource.updateWalletActive(walletId, active);
        }
    }
}

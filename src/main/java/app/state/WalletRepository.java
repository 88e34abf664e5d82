/*
 * Holds the wallet list and one UiState LiveData per wallet id, backed by the ApiClient data
 * source. The constructor loads the wallets and derives each starting state from stored stats.
 * Deleting, toggling and refresh change the data source and then call reloadWallets. That replaces
 * the cached list, sets inactive wallets to Empty and starts a stats load for each active one.
 * Loaded stats reach the states through setWalletState.
 */
package app.state;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import api.ApiClient;
import app.coin.StatsListener;
import app.network.okhttp.NetworkStatus;
import app.state2.UiState;

public final class WalletRepository {
    private final Context context;
    private final ApiClient dbDataSource;
    private final MutableLiveData<List<Wallet>> walletsMutable;
    private final LiveData<List<Wallet>> walletsLiveData;

    // Cached wallet list for synchronous access
    private volatile List<Wallet> walletsCache;

    // UI state per wallet, keyed by wallet id
    private final Map<String, MutableLiveData<UiState>> walletStates;

    public WalletRepository(Context context, ApiClient dbDataSource) {
        this.context = context;
        this.dbDataSource = dbDataSource;
        // Starts with an empty list so the LiveData holds a value from creation; setValue below
        // needs the main thread, so construction must happen there.
        this.walletsMutable = new MutableLiveData<>(CollectionsKt.emptyList());
        this.walletsLiveData = walletsMutable;
        // Initial load
        List<Wallet> wallets = dbDataSource.getWallets();
        walletsMutable.setValue(wallets);
        this.walletsCache = wallets;
        // Active wallets start Ready with their latest stored stats when those were loaded, or Idle
        // when there are none or the last load failed. Inactive wallets start Empty.
        Map<String, MutableLiveData<UiState>> states = new LinkedHashMap<>();
        // getWallets returns the list just cached, so states are built for exactly the loaded
        // wallets, in their order.
        for (Wallet wallet : getWallets()) {
            MutableLiveData<UiState> liveData;
            if (wallet.getActive()) {
                liveData = new MutableLiveData<UiState>(stateOf(dbDataSource.getStatsById(wallet.getId())));
            } else {
                liveData = new MutableLiveData<UiState>(UiState.Empty.INSTANCE);
            }
            states.put(wallet.getId(), liveData);
        }
        this.walletStates = states;
    }

    // Stats count as loaded by the rule of RealmExtensionsKt's queries: a hashrate above the
    // threshold, or workers. A failed load (a bare StatsDb) gives Idle, the row's failed state.
    private static UiState stateOf(Stats stats) {
        // Null stats, such as for a wallet with no stored row, short-circuit to Idle before any
        // getter is read.
        return stats != null && (stats.getHashrate() > StatsDb.Companion.getHashrateThreshold() || !stats.getWorkers().isEmpty())
                ? new UiState.Ready(stats) : UiState.Idle.INSTANCE;
    }

    // Internal method to update cache and notify observers
    private void setWalletsCache(List<Wallet> newWallets) {
        // Compared before assigning. An equal list still replaces the cached instance, but
        // observers are not notified.
        boolean unchanged = Objects.equals(walletsCache, newWallets);
        walletsCache = newWallets;
        if (unchanged) {
            return;
        }
        // postValue allows calls from any thread; several posts before the main thread runs
        // deliver only the last list.
        walletsMutable.postValue(newWallets);
    }

    public final List<Wallet> getWallets() {
        return walletsCache;
    }

    public final LiveData<List<Wallet>> getWalletsLiveData() {
        return walletsLiveData;
    }

    private void reloadWallets() {
        setWalletsCache(dbDataSource.getWallets());
        // Reads the refreshed cache; active wallets are loaded non-urgently, as described on
        // loadWalletStats.
        for (Wallet wallet : walletsCache) {
            if (!wallet.getActive()) {
                setWalletState(wallet.getId(), UiState.Empty.INSTANCE);
            } else {
                loadWalletStats(wallet.getId(), false);
            }
        }
    }

    public final Stats getTotalStats() {
        return dbDataSource.getLatestStats();
    }

    public final List<ValreVo> getPromotedPools() {
        return dbDataSource.getPromotedPools();
    }

    public final LiveData<UiState> getWalletStateLiveData(String walletId) {
        // An unknown id gets an Idle LiveData stored in the map, so the caller and later
        // setWalletState calls share one instance.
        MutableLiveData<UiState> liveData = walletStates.get(walletId);
        if (liveData == null) {
            liveData = new MutableLiveData<UiState>(UiState.Idle.INSTANCE);
            walletStates.put(walletId, liveData);
        }
        return liveData;
    }

    public final Stats getWalletStats(Wallet wallet) {
        // Looks up stored stats by the wallet's unique id.
        return dbDataSource.getStatsById(wallet.getUniqueId());
    }

    public final List<Stats> getWalletStatsHistory(Wallet wallet) {
        return dbDataSource.getStatsByWallet(wallet);
    }

    public final void deleteWallets(List<Wallet> wallets) {
        for (Wallet wallet : wallets) {
            dbDataSource.deleteWallet(wallet);
            // With its state entry gone, a later getWalletStateLiveData for that id creates a
            // fresh Idle one. A single reload follows the loop.
            walletStates.remove(wallet.getId());
        }
        reloadWallets();
    }

    public final void deleteStatsBefore(long timestamp) {
        // Prunes stats, then prices, then transactions before the timestamp; wallets and their
        // states are untouched.
        dbDataSource.deleteStatsBefore(timestamp);
        dbDataSource.deletePricesBefore(timestamp);
        dbDataSource.deleteTransactionsBefore(timestamp);
    }

    public final void clearWalletStats(Wallet wallet) {
        dbDataSource.deleteWalletById(wallet.getId());
        // Posts Idle only when a state entry exists; none is created for an unknown wallet.
        MutableLiveData<UiState> liveData = walletStates.get(wallet.getId());
        if (liveData != null) {
            liveData.postValue(UiState.Idle.INSTANCE);
        }
    }

    public final void setWalletState(String id, UiState state) {
        MutableLiveData<UiState> liveData = walletStates.get(id);
        // A new id gets a LiveData created with the state, set immediately. An existing one is
        // updated through postValue, so the value arrives later on the main thread.
        if (liveData == null) {
            walletStates.put(id, new MutableLiveData<UiState>(state));
        } else {
            liveData.postValue(state);
        }
    }

    public final void toggleWallets(List<String> walletIds) {
        for (String id : walletIds) {
            Wallet wallet = dbDataSource.getWallet(id);
            // Ids the data source does not find are skipped. One reload at the end empties newly
            // inactive wallets and loads newly active ones.
            if (wallet != null) {
                dbDataSource.setWalletActive(id, !wallet.getActive());
            }
        }
        reloadWallets();
    }

    public final void refresh() {
        reloadWallets();
    }

    /**
     * Loads the wallet's stats through its provider; true loads even when the stored stats are
     * current. Offline, nothing is loaded.
     */
    public final void loadWalletStats(String walletId, boolean urgent) {
        // Offline, no listener is registered and the wallet's state stays as it was.
        if (NetworkStatus.isConnected(context)) {
            // The loaded stats become the wallet's state; a failed load leaves it Idle.
            dbDataSource.updateWalletStatus(walletId, urgent, new StatsListener() {
                @Override
                public void onStats(StatsDb statsDb) {
                    // The stored row is converted and classified with stateOf, so a load with no
                    // usable data also ends Idle.
                    setWalletState(walletId, stateOf(statsDb.convert()));
                }

                @Override
                public void onError(Exception e) {
                    setWalletState(walletId, UiState.Idle.INSTANCE);
                }
            });
        }
    }
}

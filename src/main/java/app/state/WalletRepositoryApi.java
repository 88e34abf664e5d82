/*
 * Contract for a wallet repository serving stats, promoted pools, ordering, toggling and
 * per-wallet items to WalletsViewModel, including a LiveData of all wallet items.
 */
package app.state;

import androidx.lifecycle.LiveData;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

import dialogs.WalletsViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface WalletRepositoryApi {
    List<Stats> getStatsHistory(Wallet wallet);

    void setSortOrder(WalletsOrderManager.Order order);

    List<ValreVo> getPromotedPools();

    Stats getTotalStats();

    boolean isActive(Wallet wallet);

    WalletsViewModel.WalletItem getWalletState(String walletId);

    void toggleWallets(List<String> walletIds);

    Stats getWalletStats(Wallet wallet);

    void refresh();

    void deleteStatsBefore(long timestamp);

    /**
     * Seen from Java, this is a Kotlin suspend function. The trailing Continuation carries the
     * coroutine, and the Object return is either the result or the suspension marker.
     */
    Object fetchLatestStats(CoroutineScope scope, Continuation<? super Unit> continuation);

    void clearWallet(String walletId);

    LiveData<List<WalletsViewModel.WalletItem>> getWalletStatesLiveData();

    void setWalletOrder(List<String> walletIds);
}

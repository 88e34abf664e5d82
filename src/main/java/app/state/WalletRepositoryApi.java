package app.state;

import androidx.lifecycle.LiveData;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

import dialogs.WalletsViewModel;

import java.util.List;

import concurrency.CoroutineScope;
import app.coroutines.Continuation;
import kotlin.Unit;

/**
 * Wallet operations for view models. Some methods take Wallet objects and others take string ids.
 * fetchLatestStats receives a Continuation and returns Object.
 */
public interface WalletRepositoryApi {
    List<Stats> getWalletStatsHistory(Wallet wallet);

    void setWalletsOrder(WalletsOrderManager.Order order);

    List<ValreVo> getPromotedPools();

    Stats getTotalStats();

    boolean isAuthorized(Wallet wallet);

    WalletsViewModel.WalletItem getWalletItem(String walletId);

    void toggleWallets(List<String> walletIds);

    Stats getWalletStats(Wallet wallet);

    void refresh();

    void deleteStatsBefore(long timestamp);

    Object fetchLatestStats(CoroutineScope scope, Continuation<? super Unit> continuation);

    void clearWallet(String walletId);

    LiveData<List<WalletsViewModel.WalletItem>> getWalletItems();

    void deleteWallets(List<String> walletIds);
}

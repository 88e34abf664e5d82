package api;

import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.entity.Price;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Transactions;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.List;

import app.coin.StatsListener;

/**
 * The app's data access: wallets, their stats and transactions, settings, prices, auths and
 * promoted pools. app.realm.RealmDbProvider is the implementation DI hands out.
 */
public interface ApiClient {
    List<Stats> getStatsByWallet(Wallet wallet);

    Settings getSettings();

    List<ValreVo> getPromotedPools();

    Stats getLatestStats();

    List<Wallet> getWalletsByAddress(String address, String providerId);

    Wallet getWallet(String walletId);

    void deleteStatsBefore(long timestamp);

    void deleteWalletById(String id);

    List<Wallet> getWallets();

    boolean hasWallet(String id);

    List<Auth> getAuths();

    Stats getStatsByWalletId(String walletId);

    void saveAuth(Auth auth);

    ValreVo getValreVo(String valreVoId);

    void savePrice(Price price);

    void deleteAuth(String authId);

    void deletePricesBefore(long timestamp);

    void updateWalletStatus(String id, boolean isError);

    void updateWalletStatus(String id, boolean isError, StatsListener listener);

    void setWalletActive(String id, boolean active);

    Transactions getTransactions(String walletId);

    void deleteWallet(Wallet wallet);

    void saveSettings(Settings settings);

    Stats getStatsById(String id);

    List<Price> getPrices(String type);

    void deleteTransactionsBefore(long timestamp);
}

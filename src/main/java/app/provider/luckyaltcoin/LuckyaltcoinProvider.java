/*
 * Points the inherited Yiimp stats provider at luckyaltcoin.com for both of its URL arguments and
 * builds each wallet query from the walletex endpoint.
 */
package app.provider.luckyaltcoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class LuckyaltcoinProvider extends YiimpStatsProvider {
    public LuckyaltcoinProvider() {
        super("https://luckyaltcoin.com", "https://luckyaltcoin.com", false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Luckyaltcoin.com", "https://luckyaltcoin.com");
    }

    @Override
    public String getCoinId() {
        return "LuckyaltcoinProvider";
    }

    @Override
    public String buildApiUrl(WalletDb wallet) {
        return "https://luckyaltcoin.com/api/walletex?address=" + wallet.getAddr();
    }
}

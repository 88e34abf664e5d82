/*
 * Pool provider on the MposProvider base, with its constructor flag set to true. The pool name,
 * site address and base URL are all fixed constants, and it declares no wallet types. The wallet
 * address it reports is just the base URL, because getBaseUrl ignores the wallet type that
 * getWalletAddress passes in.
 */
package provider.c0banpool;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import static kotlin.collections.CollectionsKt.emptyList;

public final class C0banpoolProvider extends MposProvider {

    public C0banpoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("c0banpool", "https://c0banpool.com");
    }

    @Override
    public String getCoinId() {
        return "C0banpoolPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return emptyList();
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        return "https://c0banpool.com";
    }
}

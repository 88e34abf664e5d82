/*
 * Realm write block that stores the currency from a pool response as the wallet's type.
 * StatsSaveTask hands it to writeToDefaultRealm, which supplies the Realm passed to invoke.
 */
package poolprovider.url;

import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpResponse;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CurrencyUpdater extends Lambda implements Function1 {
    final WalletDb wallet;
    final YiimpResponse response;

    CurrencyUpdater(WalletDb wallet, YiimpResponse response) {
        super(1);
        this.wallet = wallet;
        this.response = response;
    }

    public final void updateCurrency(Realm it) {
        // The same response currency string is passed for both of the last two arguments of
        // updateWalletType.
        RealmExtensionsKt.updateWalletType(it, this.wallet, this.response.getCurrency(), this.response.getCurrency());
    }

    @Override
    public Object invoke(Object realm) {
        this.updateCurrency((Realm) realm);
        return Unit.INSTANCE;
    }

}

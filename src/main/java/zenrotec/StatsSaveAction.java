/*
 * A Kotlin function object that takes a Realm and records a wallet's coin type. It passes the
 * wallet and the pair's first and second values, a display name and a ticker such as "Ethereum"
 * and "ETH", to updateWalletType.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.realm.RealmExtensionsKt;

import io.realm.Realm;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class StatsSaveAction extends Lambda implements Function1
{

    final WalletDb wallet;
    final Pair<String, String> coin;

    StatsSaveAction(WalletDb wallet, Pair<String, String> coin)
    {
        super(1);
        this.wallet = wallet;
        this.coin = coin;
    }

    public final void save(Realm it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        RealmExtensionsKt.updateWalletType(it, this.wallet, this.coin.getFirst(), this.coin.getSecond());
    }

    @Override
    public Object invoke(Object p1)
    {
        // The argument is cast to Realm, so any other type throws ClassCastException; Unit is
        // returned as Function1 requires.
        this.save((Realm) p1);
        return Unit.INSTANCE;
    }

}

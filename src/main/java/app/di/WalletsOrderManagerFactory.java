/*
 * Provides the WalletsOrderManager single on top of the GeneralPreferences single, passed as a
 * WalletOrderHolder.
 */
package app.di;

import app.widgets.WalletOrderHolder;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WalletsOrderManagerFactory extends Lambda<WalletsOrderManager> implements Function2<Scope, DefinitionParameters, WalletsOrderManager> {
    public static final WalletsOrderManagerFactory INSTANCE = new WalletsOrderManagerFactory();

    WalletsOrderManagerFactory() {
        super(2);
    }

    @Override
    public final WalletsOrderManager invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // As in WalletStoreFactory, the key is the concrete preferences type, and the cast to
        // WalletOrderHolder must hold at runtime or this first lookup throws ClassCastException.
        // Each WalletsStateFlowRepository then receives this manager.
        return new WalletsOrderManager((WalletOrderHolder)$this$single.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null));
    }
}

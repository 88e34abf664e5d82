/*
 * Provides the SubscriptionStore single by handing it the GeneralPreferences single, viewed as a
 * SubscriptionSource.
 */
package app.di;

import app.subscription.SubscriptionStore;
import app.widgets.SubscriptionSource;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WalletStoreFactory extends Lambda<SubscriptionStore> implements Function2<Scope, DefinitionParameters, SubscriptionStore> {
    public static final WalletStoreFactory INSTANCE = new WalletStoreFactory();

    WalletStoreFactory() {
        super(2);
    }

    @Override
    public final SubscriptionStore invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup key is GeneralPreferences, not SubscriptionSource, so the store gets the same
        // preferences object that other definitions share. The cast succeeds only while
        // GeneralPreferences implements SubscriptionSource; otherwise it throws ClassCastException
        // on first lookup.
        return new SubscriptionStore((SubscriptionSource)$this$single.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null));
    }
}

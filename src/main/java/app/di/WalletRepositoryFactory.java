/*
 * Provides the SubscriptionManager single from Context and the SubscriptionStore single. The first
 * manager lookup therefore also builds the store and, through it, GeneralPreferences if needed.
 */
package app.di;

import android.content.Context;
import app.subscription.SubscriptionManager;
import app.subscription.SubscriptionStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WalletRepositoryFactory extends Lambda<SubscriptionManager> implements Function2<Scope, DefinitionParameters, SubscriptionManager> {
    public static final WalletRepositoryFactory INSTANCE = new WalletRepositoryFactory();

    WalletRepositoryFactory() {
        super(2);
    }

    @Override
    public final SubscriptionManager invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        SubscriptionStore subscriptionStore = (SubscriptionStore)$this$single.get(Reflection.getOrCreateKotlinClass(SubscriptionStore.class), null, null);
        // PriceViewModel, MinerViewModel, SettingsViewModel, WalletsViewModel and both widget view
        // models receive this one manager.
        return new SubscriptionManager(context, subscriptionStore);
    }
}

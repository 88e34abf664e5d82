/*
 * Declares the subscription pair as two lazy singles. SubscriptionStore is built by
 * WalletStoreFactory from the GeneralPreferences single, and SubscriptionManager is built by
 * WalletRepositoryFactory from Context and that store. Koin's module builder calls invoke once
 * with a fresh Module, and invoke forwards to defineModule and returns Unit.
 */
package app.di;

import app.subscription.SubscriptionManager;
import app.subscription.SubscriptionStore;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import java.util.HashMap;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

final class ApiModule extends Lambda implements Function1 {
    public static final ApiModule INSTANCE = new ApiModule();

    ApiModule() {
        super(1);
    }

    // Builds each definition and adds it to the module's definition set.
    public final void defineModule(Module $this$module) {
        // Each flag passed to makeOptions is OR'ed with the module's own flag, which AppModules
        // sets to false. The instance is therefore created on first request, and a second
        // definition for the same type is refused rather than replacing this one.
        Options options = $this$module.makeOptions(false, false);
        BeanDefinition definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(SubscriptionStore.class), null, WalletStoreFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // SubscriptionManager is declared after its store, but the order does not matter: the
        // store is found by type when the manager is first resolved.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, WalletRepositoryFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module)module);
        return Unit.INSTANCE;
    }
}

/*
 * Declares two lazy singles at the base of the dependency graph: ApiClient, built by
 * ApiClientFactory, and RequestsCache, built by DataSourceFactory. Neither factory reads the
 * scope, so either can be created before anything else. ApiClient is then requested by the
 * SettingsStateHolder, RateSource, AuthRepository, WalletRepository and WidgetsManager factories
 * and by several view models.
 */
package app.di;

import app.analytics.RequestsCache;
import api.ApiClient;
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

final class ServiceModule extends Lambda implements Function1 {
    public static final ServiceModule INSTANCE = new ServiceModule();

    ServiceModule() {
        super(1);
    }

    // Builds each definition and adds it to the module's definition set.
    public final void defineModule(Module $this$module) {
        Options options = $this$module.makeOptions(false, false);
        // Koin keys this definition by ApiClient, so a request for ApiClient from any loaded
        // module lands here.
        BeanDefinition definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(ApiClient.class), null, ApiClientFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // The null third argument is the qualifier; an unnamed definition is what the plain get
        // calls elsewhere expect.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(RequestsCache.class), null, DataSourceFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module)module);
        return Unit.INSTANCE;
    }
}

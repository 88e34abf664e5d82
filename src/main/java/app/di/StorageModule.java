/*
 * Registers six lazy singles whose factories draw on ApiClient from ServiceModule, Realm from
 * DataModule and Context from the container. Their products feed DataModule's WalletRepositoryApi
 * factory and several view models, so this module must be loaded together with those two.
 */
package app.di;

import ads.ValreVoSource;
import app.rate.RateSource;
import app.state.AuthRepository;
import app.state.PromotedPoolsRepository;
import app.state.SettingsStateHolder;
import app.state.WalletRepository;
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

/**
 * Declares repositories and state holders as singles. Definitions refer to each other by type, not
 * by position. For example, PromotedPoolsRepository is declared before the ValreVoSource it
 * needs, and RateSource before the SettingsStateHolder it needs.
 */
final class StorageModule extends Lambda implements Function1 {
    public static final StorageModule INSTANCE = new StorageModule();

    StorageModule() {
        super(1);
    }

    // Builds each definition and adds it to the module's definition set.
    public final void defineModule(Module $this$module) {
        // The options for each entry inherit the module flags, both false, so nothing here is
        // built when the container starts.
        Options options = $this$module.makeOptions(false, false);
        // RateSource is built by CoinRepositoryFactory as a CoinGeckoPriceRepository, which needs
        // SettingsStateHolder from the third entry here.
        BeanDefinition definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(RateSource.class), null, CoinRepositoryFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        // Each addDefinition call puts one entry into the module's set. With override off,
        // declaring a type twice fails instead of silently replacing the first definition.
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // PromotedPoolsRepository depends on Realm, which DataModule declares.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(PromotedPoolsRepository.class), null, PoolStatsRepositoryFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // The SettingsStateHolder factory takes only Context and ApiClient, so it can be resolved
        // before any other entry of this module.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, AlertRulesFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // AuthRepository and WalletRepository, next, take the same inputs but are separate
        // singles.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(AuthRepository.class), null, PriceFeedServiceFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WalletRepository.class), null, PriceSourceFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // ValreVoSource needs nothing from the container, so resolving it never triggers other
        // definitions.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(ValreVoSource.class), null, CacheStoreFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module)module);
        return Unit.INSTANCE;
    }
}

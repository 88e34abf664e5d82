/*
 * Declares ten definitions: nine lazy singles and, last, WalletRepositoryApi as a factory. Each
 * definition pairs a type with the lambda object that builds it, so a lookup for Realm runs
 * DefaultRealmFactory, a lookup for NotificationHelper runs SettingsRepositoryFactory, and so on.
 * Several of these factories resolve types declared in other modules, such as ApiClient from
 * ServiceModule and WalletRepository from StorageModule. This module therefore works only when all
 * of them are loaded into the same container.
 */
package app.di;

import app.analytics.Analytics;
import ads.AdsManager;
import app.home.HomeListContent;
import app.state.WalletRepositoryApi;
import app.widgets.WidgetInfoStore;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.util.NotificationHelper;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import java.util.HashMap;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

final class DataModule extends Lambda implements Function1 {
    public static final DataModule INSTANCE = new DataModule();

    DataModule() {
        super(1);
    }

    // Builds each definition and adds it to the module's definition set.
    public final void defineModule(Module $this$module) {
        // makeOptions is called afresh for each entry, so every BeanDefinition gets its own
        // Options object.
        Options options = $this$module.makeOptions(false, false);
        // Every entry up to WalletRepositoryApi is a single: one shared instance per started
        // container.
        // The eighth argument is the definition's properties, empty as Koin's own default. The
        // same shape repeats for every definition.
        BeanDefinition definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(Realm.class), null, DefaultRealmFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        // addDefinition puts the definition into the module's set. Since override is false, a
        // second definition with the same type and qualifier in that set is rejected with an
        // exception.
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // Analytics is backed by the AnalyticsFirebaseImpl that StoreFactory builds from Context.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(Analytics.class), null, StoreFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // AdsManager is later shared by WidgetWalletViewModel and WidgetConfigureViewModel.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(AdsManager.class), null, CacheFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // NotificationHelper, SubscriptionStore and WalletsOrderManager are all built from this
        // one GeneralPreferences instance.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, GeneralPreferencesFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // NotificationHelper depends on GeneralPreferences, declared just above, but lookup is by
        // type, so the order of these two entries does not matter.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, SettingsRepositoryFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // HomeListContent needs SettingsStateHolder from StorageModule.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(HomeListContent.class), null, PriceFeedFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // WidgetInfoStore, built as SharedPrefsWidgetInfoStore, is a dependency of WidgetsManager
        // in the next entry.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WidgetInfoStore.class), null, NotifierFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WidgetsManager.class), null, WidgetsManagerFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // WalletsOrderManager is built from GeneralPreferences and is passed into each
        // WalletsStateFlowRepository.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WalletsOrderManager.class), null, WalletsOrderManagerFactory.INSTANCE, Kind.Single, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        options = $this$module.makeOptions(false, false);
        // Kind.Factory makes every lookup of WalletRepositoryApi build a new
        // WalletsStateFlowRepository, while the four dependencies it pulls in stay single.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WalletRepositoryApi.class), null, SyncServiceFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
    }

    /**
     * Called by Koin's module builder with the Module being filled; the result is always Unit.
     */
    @Override
    public Object invoke(Object module) {
        this.defineModule((Module)module);
        return Unit.INSTANCE;
    }
}

/*
 * Registers twelve view model definitions, each as Kind.Factory and flagged by setIsViewModel, so
 * Koin's AndroidX view model extensions can create them through a ViewModelProvider, which keeps
 * one instance per owner. Each definition names the view model type and the lambda object that
 * builds it. Those lambdas resolve singles declared in DataModule, StorageModule, ServiceModule
 * and ApiModule, so all of these modules must be loaded together.
 */
package app.di;

import miner.MinerViewModel;
import app.valrevo.ValreVoViewModel;
import app.settings.SettingsViewModel;
import app.widget.configure.WidgetConfigureViewModel;
import app.widget.configure.WidgetWalletViewModel;
import app.wallet.ui.WalletViewModel;
import com.selrotor.miningpoolmonitor.ui.home.MainViewModel;
import com.selrotor.miningpoolmonitor.activity.about.AboutViewModel;
import dialogs.WalletsViewModel;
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
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.module.ModuleKt;
import belsario.DashboardViewModel;
import belsario.PromotedPoolsViewModel;
import ui.PriceViewModel;

final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule INSTANCE = new ViewModelModule();

    /**
     * Arity 1: the lambda takes only the Module.
     */
    ViewModelModule() {
        super(1);
    }

    // Builds each view model definition, adds it to the module and marks it as a view model.
    public final void defineModule(Module $this$module) {
        // Every entry uses fresh options with the module's flags, so no view model is built when
        // the container starts.
        Options options = $this$module.makeOptions(false, false);
        // Each entry builds its definition, adds it, then passes the same object to setIsViewModel. That
        // call must stay after definition is reassigned for its entry; moved above the reassignment, it
        // would receive the previous entry's definition.
        BeanDefinition definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, DashboardViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        // The definition is added before it is marked. Both steps act on the same object, so the
        // marker is still present in the stored definition.
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        // setIsViewModel stores a view model marker in the definition's properties map.
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // WalletsViewModel's factory also resolves the WalletRepositoryApi factory from
        // DataModule, so each new view model brings a new WalletsStateFlowRepository.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WalletsViewModel.class), null, ProfitViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // PromotedPoolsViewModel and DashboardViewModel both receive the single
        // PromotedPoolsRepository.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(PromotedPoolsViewModel.class), null, StatsViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // The type passed to getOrCreateKotlinClass must match what the lambda returns, because
        // lookups go by that type and the result is cast to it where it is requested.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(PriceViewModel.class), null, ChartViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // SettingsViewModel is built by PoolViewModelFactory from eight inputs.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, PoolViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // MinerViewModel needs only SubscriptionManager, from ApiModule.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(MinerViewModel.class), null, MinerViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // ValreVoViewModel is built by ViewModelStateFactory from ApiClient alone.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(ValreVoViewModel.class), null, ViewModelStateFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // WalletViewModel is built by AlertViewModelFactory.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WalletViewModel.class), null, AlertViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // WidgetWalletViewModel and the next entry, WidgetConfigureViewModel, both use the
        // WidgetsManager, AdsManager and SubscriptionManager singles.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WidgetWalletViewModel.class), null, WidgetUpdaterFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // Unlike the widget view model above, WidgetConfigureViewModel does not take Context.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(WidgetConfigureViewModel.class), null, WidgetViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // The last two entries follow the same three steps as the rest. A new view model is added
        // by copying one block with its own type and factory.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, MainViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        options = $this$module.makeOptions(false, false);
        // AboutViewModel ends the list, but Koin does not rely on this order, since lookups go by
        // type.
        definition = new BeanDefinition($this$module.getRootScope(), Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, AboutViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList(), options, new Properties(new HashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
    }

    /**
     * Koin's module builder invokes this once, during AppModules initialization, with the Module
     * to fill.
     */
    @Override
    public Object invoke(Object module) {
        this.defineModule((Module)module);
        return Unit.INSTANCE;
    }
}

/*
 * Resolves each WalletsViewModel dependency by type in turn and hands all of them to the
 * constructor. Only the WalletRepositoryApi lookup creates a fresh object each time. The other six
 * inputs besides Context are shared singles, so two WalletsViewModel instances differ only in that
 * wrapper.
 */
package app.di;

import android.content.Context;
import app.analytics.Analytics;
import app.rate.RateSource;
import app.state.SettingsStateHolder;
import app.state.WalletRepository;
import app.state.WalletRepositoryApi;
import app.subscription.SubscriptionManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import dialogs.WalletsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds WalletsViewModel from eight arguments in constructor order. It receives
 * WalletRepositoryApi, a factory, alongside WalletRepository, a single. The former is a new
 * WalletsStateFlowRepository per view model that wraps the same WalletRepository passed beside it.
 */
final class ProfitViewModelFactory extends Lambda<WalletsViewModel> implements Function2<Scope, DefinitionParameters, WalletsViewModel> {
    public static final ProfitViewModelFactory INSTANCE = new ProfitViewModelFactory();

    ProfitViewModelFactory() {
        super(2);
    }

    @Override
    public final WalletsViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Analytics analytics = (Analytics)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        GeneralPreferences generalPreferences = (GeneralPreferences)$this$viewModel.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null);
        // This lookup runs SyncServiceFactory, which itself resolves WalletRepository,
        // AuthRepository, RateSource and WalletsOrderManager. The WalletRepository fetched on the
        // next line is therefore already built and is returned as is.
        WalletRepositoryApi walletRepositoryApi = (WalletRepositoryApi)$this$viewModel.get(Reflection.getOrCreateKotlinClass(WalletRepositoryApi.class), null, null);
        WalletRepository walletRepository = (WalletRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null);
        // The RateSource resolved next also holds this SettingsStateHolder, so the view model and
        // its rate source share one holder.
        SettingsStateHolder settingsStateHolder = (SettingsStateHolder)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, null);
        RateSource rateSource = (RateSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(RateSource.class), null, null);
        // SubscriptionManager is declared in ApiModule, so that module must be loaded alongside
        // the others.
        SubscriptionManager subscriptionManager = (SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
        // Argument order mirrors the constructor; Analytics and GeneralPreferences come from
        // DataModule.
        return new WalletsViewModel(context, analytics, generalPreferences, walletRepositoryApi, walletRepository, settingsStateHolder, rateSource, subscriptionManager);
    }
}

/*
 * Builds SettingsViewModel from eight dependencies resolved by type from the scope.
 * ViewModelModule registers it as a view model factory, so invoke runs once per new view model.
 * The seven inputs other than Context are all shared singles.
 */
package app.di;

import android.content.Context;
import app.analytics.Analytics;
import api.ApiClient;
import app.settings.SettingsViewModel;
import app.state.AuthRepository;
import app.state.SettingsStateHolder;
import app.subscription.SubscriptionManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.util.NotificationHelper;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PoolViewModelFactory extends Lambda<SettingsViewModel> implements Function2<Scope, DefinitionParameters, SettingsViewModel> {
    public static final PoolViewModelFactory INSTANCE = new PoolViewModelFactory();

    PoolViewModelFactory() {
        super(2);
    }

    @Override
    public final SettingsViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Analytics resolves to the AnalyticsFirebaseImpl single.
        Analytics analytics = (Analytics)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        // NotificationHelper pulls in GeneralPreferences on first use, so the later
        // GeneralPreferences lookup returns the same instance.
        NotificationHelper notificationHelper = (NotificationHelper)$this$viewModel.get(Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null);
        // ApiClient is passed directly and also sits inside SettingsStateHolder and
        // AuthRepository; all three refer to one RealmDbProvider.
        ApiClient apiClient = (ApiClient)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // This is the same SettingsStateHolder that CoinGeckoPriceRepository and HomeListContent
        // hold, so all of them share one holder.
        SettingsStateHolder settingsStateHolder = (SettingsStateHolder)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, null);
        AuthRepository authRepository = (AuthRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        // On first lookup, SubscriptionManager may in turn build SubscriptionStore.
        SubscriptionManager subscriptionManager = (SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
        GeneralPreferences generalPreferences = (GeneralPreferences)$this$viewModel.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null);
        // The constructor takes these eight in the order shown. Reordering the lookups above is
        // harmless, but reordering the arguments here is not.
        return new SettingsViewModel(context, analytics, notificationHelper, apiClient, settingsStateHolder, authRepository, subscriptionManager, generalPreferences);
    }
}

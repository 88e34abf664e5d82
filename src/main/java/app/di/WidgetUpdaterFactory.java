/*
 * Builds WidgetWalletViewModel from five dependencies resolved by type: Context plus four singles
 * spread over three modules. WidgetsManager and AdsManager come from DataModule, ApiClient from
 * ServiceModule and SubscriptionManager from ApiModule. ViewModelModule registers this as a view
 * model factory, so each new view model reuses those singles.
 */
package app.di;

import android.content.Context;
import ads.AdsManager;
import api.ApiClient;
import app.subscription.SubscriptionManager;
import app.widget.configure.WidgetWalletViewModel;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WidgetUpdaterFactory extends Lambda<WidgetWalletViewModel> implements Function2<Scope, DefinitionParameters, WidgetWalletViewModel> {
    public static final WidgetUpdaterFactory INSTANCE = new WidgetUpdaterFactory();

    WidgetUpdaterFactory() {
        super(2);
    }

    @Override
    public final WidgetWalletViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // WidgetsManager's own factory also resolves ApiClient, so by the next line ApiClient
        // already exists and the view model and the manager hold the same one.
        WidgetsManager widgetsManager = (WidgetsManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(WidgetsManager.class), null, null);
        ApiClient apiClient = (ApiClient)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        SubscriptionManager subscriptionManager = (SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
        // AdsManager is built from Context only.
        AdsManager adsManager = (AdsManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AdsManager.class), null, null);
        return new WidgetWalletViewModel(context, widgetsManager, apiClient, subscriptionManager, adsManager);
    }
}

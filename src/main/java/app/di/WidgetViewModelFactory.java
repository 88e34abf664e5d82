/*
 * Builds WidgetConfigureViewModel from three singles and no Context: WidgetsManager and AdsManager
 * from DataModule, and SubscriptionManager from ApiModule. Each new view model reuses those
 * instances, which WidgetWalletViewModel also receives.
 */
package app.di;

import ads.AdsManager;
import app.subscription.SubscriptionManager;
import app.widget.configure.WidgetConfigureViewModel;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WidgetViewModelFactory extends Lambda<WidgetConfigureViewModel> implements Function2<Scope, DefinitionParameters, WidgetConfigureViewModel> {
    public static final WidgetViewModelFactory INSTANCE = new WidgetViewModelFactory();

    WidgetViewModelFactory() {
        super(2);
    }

    @Override
    public final WidgetConfigureViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving WidgetsManager first may build WidgetInfoStore and ApiClient if no earlier
        // lookup did.
        WidgetsManager widgetsManager = (WidgetsManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(WidgetsManager.class), null, null);
        AdsManager adsManager = (AdsManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AdsManager.class), null, null);
        // SubscriptionManager may in turn build SubscriptionStore and GeneralPreferences.
        SubscriptionManager subscriptionManager = (SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
        // The constructor order is manager, ads, subscription, matching the lookups above.
        return new WidgetConfigureViewModel(widgetsManager, adsManager, subscriptionManager);
    }
}

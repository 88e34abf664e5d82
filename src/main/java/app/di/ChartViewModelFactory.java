/*
 * Registered in ViewModelModule as a view model factory, so each new PriceViewModel triggers
 * invoke, which resolves two singles and passes them to the constructor.
 */
package app.di;

import ads.ValreVoSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import ui.PriceViewModel;
import app.subscription.SubscriptionManager;

/**
 * Builds PriceViewModel from the SubscriptionManager and ValreVoSource singles. The source is
 * the same FirebaseRemoteConfigRepository instance that PromotedPoolsRepository holds.
 */
final class ChartViewModelFactory extends Lambda<PriceViewModel> implements Function2<Scope, DefinitionParameters, PriceViewModel> {
    public static final ChartViewModelFactory INSTANCE = new ChartViewModelFactory();

    ChartViewModelFactory() {
        super(2);
    }

    @Override
    public final PriceViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving SubscriptionManager first may build SubscriptionStore and GeneralPreferences
        // along the way if no earlier request did.
        SubscriptionManager subscriptionManager = (SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
        ValreVoSource valreVoSource = (ValreVoSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ValreVoSource.class), null, null);
        // Both arguments are shared singles, so their state survives when a PriceViewModel is
        // cleared and another one is built.
        return new PriceViewModel(subscriptionManager, valreVoSource);
    }
}

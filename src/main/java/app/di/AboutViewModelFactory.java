package app.di;

import app.subscription.SubscriptionManager;
import com.selrotor.miningpoolmonitor.activity.about.AboutViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds AboutViewModel, the about screen's view model, from the SubscriptionManager single.
 */
final class AboutViewModelFactory extends Lambda<AboutViewModel> implements Function2<Scope, DefinitionParameters, AboutViewModel> {
    public static final AboutViewModelFactory INSTANCE = new AboutViewModelFactory();

    AboutViewModelFactory() {
        super(2);
    }

    @Override
    public final AboutViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AboutViewModel((SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null));
    }
}

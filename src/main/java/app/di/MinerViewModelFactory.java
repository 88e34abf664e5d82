/*
 * Builds MinerViewModel from the SubscriptionManager single. ViewModelModule marks the definition
 * as a view model, so invoke runs for each new view model while the manager stays shared.
 */
package app.di;

import miner.MinerViewModel;
import app.subscription.SubscriptionManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MinerViewModelFactory extends Lambda<MinerViewModel> implements Function2<Scope, DefinitionParameters, MinerViewModel> {
    public static final MinerViewModelFactory INSTANCE = new MinerViewModelFactory();

    MinerViewModelFactory() {
        super(2);
    }

    @Override
    public final MinerViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // On first use this lookup may create SubscriptionManager, SubscriptionStore and
        // GeneralPreferences.
        return new MinerViewModel((SubscriptionManager)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null));
    }
}

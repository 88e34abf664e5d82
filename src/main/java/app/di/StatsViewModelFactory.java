/*
 * Builds PromotedPoolsViewModel from the PromotedPoolsRepository single whenever a new view model
 * is requested.
 */
package app.di;

import app.state.PromotedPoolsRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import belsario.PromotedPoolsViewModel;

final class StatsViewModelFactory extends Lambda<PromotedPoolsViewModel> implements Function2<Scope, DefinitionParameters, PromotedPoolsViewModel> {
    public static final StatsViewModelFactory INSTANCE = new StatsViewModelFactory();

    StatsViewModelFactory() {
        super(2);
    }

    /**
     * Unlike the dashboard's factory, this one needs no Context.
     */
    @Override
    public final PromotedPoolsViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is shared with DashboardViewModel. If neither exists yet, its first
        // lookup here also builds ValreVoSource and opens the Realm single.
        return new PromotedPoolsViewModel((PromotedPoolsRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PromotedPoolsRepository.class), null, null));
    }
}

/*
 * Resolves the two inputs of DashboardViewModel by type and passes them in constructor order. As a
 * view model factory it runs for each new view model, while the repository it receives is the one
 * PromotedPoolsViewModel also gets.
 */
package app.di;

import android.content.Context;
import app.state.PromotedPoolsRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import belsario.DashboardViewModel;

/**
 * Builds DashboardViewModel from Context and the PromotedPoolsRepository single. The first request
 * also builds that repository's ValreVoSource and Realm dependencies if nothing has done so
 * yet.
 */
final class DashboardViewModelFactory extends Lambda<DashboardViewModel> implements Function2<Scope, DefinitionParameters, DashboardViewModel> {
    public static final DashboardViewModelFactory INSTANCE = new DashboardViewModelFactory();

    DashboardViewModelFactory() {
        super(2);
    }

    @Override
    public final DashboardViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // If nothing has requested the repository or Realm before, the shared Realm is opened on
        // the thread running this lookup.
        PromotedPoolsRepository promotedPoolsRepository = (PromotedPoolsRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PromotedPoolsRepository.class), null, null);
        return new DashboardViewModel(context, promotedPoolsRepository);
    }
}

package app.di;

import api.ApiClient;
import app.valrevo.ValreVoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ValreVoViewModel directly from the ApiClient single. It receives no repository, so
 * this container gives it no state shared with PromotedPoolsRepository.
 */
final class ViewModelStateFactory extends Lambda<ValreVoViewModel> implements Function2<Scope, DefinitionParameters, ValreVoViewModel> {
    public static final ViewModelStateFactory INSTANCE = new ViewModelStateFactory();

    ViewModelStateFactory() {
        super(2);
    }

    @Override
    public final ValreVoViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ValreVoViewModel((ApiClient)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null));
    }
}

package app.di;

import app.state.PromotedPoolsRepository;
import app.state.SettingsStateHolder;
import com.selrotor.miningpoolmonitor.ui.home.MainViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds MainViewModel, the home screen's view model, from the SettingsStateHolder and
 * PromotedPoolsRepository singles.
 */
final class MainViewModelFactory extends Lambda<MainViewModel> implements Function2<Scope, DefinitionParameters, MainViewModel> {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    MainViewModelFactory() {
        super(2);
    }

    @Override
    public final MainViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MainViewModel((SettingsStateHolder)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, null),
                (PromotedPoolsRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PromotedPoolsRepository.class), null, null));
    }
}

/*
 * Builds a WalletViewModel each time Koin is asked for one, looking up five dependencies by type
 * from the scope. ApiClient, AuthRepository, RateSource and GeneralPreferences resolve to singles
 * declared in the other modules, so every WalletViewModel built here shares those four instances.
 */
package app.di;

import android.content.Context;
import api.ApiClient;
import app.rate.RateSource;
import app.state.AuthRepository;
import app.wallet.ui.WalletViewModel;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AlertViewModelFactory extends Lambda<WalletViewModel> implements Function2<Scope, DefinitionParameters, WalletViewModel> {
    public static final AlertViewModelFactory INSTANCE = new AlertViewModelFactory();

    AlertViewModelFactory() {
        super(2);
    }

    @Override
    public final WalletViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get passes a null qualifier and null parameters, so the unnamed definition for that
        // type is used and the parameters received as it are not forwarded.
        Context context = (Context)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        ApiClient apiClient = (ApiClient)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        AuthRepository authRepository = (AuthRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        // On first use the RateSource lookup builds CoinGeckoPriceRepository, which in turn
        // resolves SettingsStateHolder.
        RateSource rateSource = (RateSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(RateSource.class), null, null);
        GeneralPreferences generalPreferences = (GeneralPreferences)$this$viewModel.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null);
        return new WalletViewModel(context, apiClient, authRepository, rateSource, generalPreferences);
    }
}

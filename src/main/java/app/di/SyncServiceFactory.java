/*
 * Builds a new WalletsStateFlowRepository for every WalletRepositoryApi lookup, since DataModule
 * declares that type with Kind.Factory. The four inputs it combines are all singles, so every
 * wrapper it returns reads the same repositories, rate source and order manager.
 */
package app.di;

import app.rate.RateSource;
import app.state.AuthRepository;
import app.state.WalletRepository;
import app.state.WalletRepositoryApi;
import app.state.WalletsStateFlowRepository;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SyncServiceFactory extends Lambda<WalletRepositoryApi> implements Function2<Scope, DefinitionParameters, WalletRepositoryApi> {
    public static final SyncServiceFactory INSTANCE = new SyncServiceFactory();

    SyncServiceFactory() {
        super(2);
    }

    @Override
    public final WalletRepositoryApi invoke(Scope $this$factory, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolution order matters only for which singles get built first. WalletRepository and
        // AuthRepository each pull in ApiClient, and RateSource then also pulls in
        // SettingsStateHolder.
        WalletRepository walletRepository = (WalletRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(WalletRepository.class), null, null);
        AuthRepository authRepository = (AuthRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        RateSource rateSource = (RateSource)$this$factory.get(Reflection.getOrCreateKotlinClass(RateSource.class), null, null);
        // WalletsOrderManager comes from DataModule and is built from GeneralPreferences.
        WalletsOrderManager walletsOrderManager = (WalletsOrderManager)$this$factory.get(Reflection.getOrCreateKotlinClass(WalletsOrderManager.class), null, null);
        return new WalletsStateFlowRepository(walletRepository, authRepository, rateSource, walletsOrderManager);
    }
}

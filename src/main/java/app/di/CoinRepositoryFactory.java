/*
 * Provides the RateSource single as a CoinGeckoPriceRepository built from ApiClient and
 * SettingsStateHolder. Every consumer that asks for RateSource receives this one instance,
 * including WalletViewModel, WalletsViewModel and each WalletsStateFlowRepository.
 */
package app.di;

import api.ApiClient;
import app.rate.RateSource;
import app.state.SettingsStateHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import price.coingecko.CoinGeckoPriceRepository;

final class CoinRepositoryFactory extends Lambda<RateSource> implements Function2<Scope, DefinitionParameters, RateSource> {
    public static final CoinRepositoryFactory INSTANCE = new CoinRepositoryFactory();

    CoinRepositoryFactory() {
        super(2);
    }

    @Override
    public final RateSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        ApiClient apiClient = (ApiClient)$this$single.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // SettingsStateHolder needs ApiClient itself, and the line above has already built that,
        // so the holder and this repository receive the same ApiClient.
        SettingsStateHolder settingsStateHolder = (SettingsStateHolder)$this$single.get(Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, null);
        return new CoinGeckoPriceRepository(apiClient, settingsStateHolder);
    }
}

/*
 * Provides the AuthRepository single from Context and ApiClient. The same instance is handed to
 * WalletViewModel, SettingsViewModel and each WalletsStateFlowRepository.
 */
package app.di;

import android.content.Context;
import api.ApiClient;
import app.state.AuthRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PriceFeedServiceFactory extends Lambda<AuthRepository> implements Function2<Scope, DefinitionParameters, AuthRepository> {
    public static final PriceFeedServiceFactory INSTANCE = new PriceFeedServiceFactory();

    PriceFeedServiceFactory() {
        super(2);
    }

    @Override
    public final AuthRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // ApiClient is the ServiceModule single, shared with SettingsStateHolder and
        // WalletRepository.
        ApiClient apiClient = (ApiClient)$this$single.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // Only the first lookup runs this; later lookups return the stored repository, so the
        // constructor runs once per container.
        return new AuthRepository(context, apiClient);
    }
}

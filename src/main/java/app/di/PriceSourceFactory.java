/*
 * Provides the WalletRepository single from Context and ApiClient. It is the one repository behind
 * every WalletRepositoryApi the container creates.
 */
package app.di;

import android.content.Context;
import api.ApiClient;
import app.state.WalletRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PriceSourceFactory extends Lambda<WalletRepository> implements Function2<Scope, DefinitionParameters, WalletRepository> {
    public static final PriceSourceFactory INSTANCE = new PriceSourceFactory();

    PriceSourceFactory() {
        super(2);
    }

    @Override
    public final WalletRepository invoke(Scope $this$single, DefinitionParameters it) {
        // Runs once, on the first lookup of WalletRepository.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        ApiClient apiClient = (ApiClient)$this$single.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // The signature matches AuthRepository's factory, but the two are separate singles keyed
        // by different types.
        return new WalletRepository(context, apiClient);
    }
}

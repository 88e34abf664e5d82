/*
 * Builds the SettingsStateHolder single: Koin calls invoke with the scope that is resolving it,
 * the scope supplies Context and ApiClient by type, and the holder is constructed from them in
 * that order.
 */
package app.di;

import android.content.Context;
import api.ApiClient;
import app.state.SettingsStateHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AlertRulesFactory extends Lambda<SettingsStateHolder> implements Function2<Scope, DefinitionParameters, SettingsStateHolder> {
    public static final AlertRulesFactory INSTANCE = new AlertRulesFactory();

    AlertRulesFactory() {
        // Arity 2 matches Function2's two arguments, the scope and the definition parameters.
        super(2);
    }

    @Override
    public final SettingsStateHolder invoke(Scope $this$single, DefinitionParameters it) {
        // A null scope or parameters object throws NullPointerException naming the parameter
        // before any lookup runs.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        ApiClient apiClient = (ApiClient)$this$single.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        return new SettingsStateHolder(context, apiClient);
    }
}

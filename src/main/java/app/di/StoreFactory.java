/*
 * Provides the Analytics single as an AnalyticsFirebaseImpl built from Context. Consumers ask for
 * the Analytics interface, so the implementation can be changed here alone.
 */
package app.di;

import android.content.Context;
import app.analytics.Analytics;
import app.analytics.AnalyticsFirebaseImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StoreFactory extends Lambda<Analytics> implements Function2<Scope, DefinitionParameters, Analytics> {
    public static final StoreFactory INSTANCE = new StoreFactory();

    StoreFactory() {
        super(2);
    }

    @Override
    public final Analytics invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Built once per container on first lookup; SettingsViewModel and WalletsViewModel then
        // share the instance.
        return new AnalyticsFirebaseImpl((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}

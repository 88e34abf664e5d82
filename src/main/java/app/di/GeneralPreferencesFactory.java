/*
 * Provides the GeneralPreferences single from Context alone. Other definitions reuse this instance
 * under the interfaces SubscriptionSource and WalletOrderHolder by casting it after lookup.
 */
package app.di;

import android.content.Context;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class GeneralPreferencesFactory extends Lambda<GeneralPreferences> implements Function2<Scope, DefinitionParameters, GeneralPreferences> {
    public static final GeneralPreferencesFactory INSTANCE = new GeneralPreferencesFactory();

    GeneralPreferencesFactory() {
        super(2);
    }

    @Override
    public final GeneralPreferences invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because GeneralPreferences is a single, all of those users read and write through one
        // object rather than separate copies.
        return new GeneralPreferences((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}

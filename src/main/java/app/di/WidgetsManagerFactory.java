/*
 * Provides the WidgetsManager single from Context, the WidgetInfoStore single and the ApiClient
 * single. It is built on the first request for WidgetsManager, for example from either widget view
 * model factory.
 */
package app.di;

import android.content.Context;
import api.ApiClient;
import app.widgets.WidgetInfoStore;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WidgetsManagerFactory extends Lambda<WidgetsManager> implements Function2<Scope, DefinitionParameters, WidgetsManager> {
    public static final WidgetsManagerFactory INSTANCE = new WidgetsManagerFactory();

    WidgetsManagerFactory() {
        super(2);
    }

    @Override
    public final WidgetsManager invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // WidgetInfoStore resolves to SharedPrefsWidgetInfoStore, declared just before this entry
        // in DataModule.
        WidgetInfoStore widgetInfoStore = (WidgetInfoStore)$this$single.get(Reflection.getOrCreateKotlinClass(WidgetInfoStore.class), null, null);
        ApiClient apiClient = (ApiClient)$this$single.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // This ApiClient is the same instance that SettingsStateHolder, AuthRepository and
        // WalletRepository hold.
        return new WidgetsManager(context, widgetInfoStore, apiClient);
    }
}

/*
 * Provides the NotificationHelper single, built from the GeneralPreferences single, for
 * DataModule's NotificationHelper entry.
 */
package app.di;

import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.util.NotificationHelper;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SettingsRepositoryFactory extends Lambda<NotificationHelper> implements Function2<Scope, DefinitionParameters, NotificationHelper> {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    SettingsRepositoryFactory() {
        super(2);
    }

    @Override
    public final NotificationHelper invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // GeneralPreferences is looked up first and created from Context if needed. Building a
        // NotificationHelper can therefore also create the shared preferences object that
        // SubscriptionStore and WalletsOrderManager reuse.
        return new NotificationHelper((GeneralPreferences)$this$single.get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), null, null));
    }
}

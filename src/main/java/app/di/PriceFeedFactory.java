/*
 * Provides the HomeListContent single from Context and the SettingsStateHolder single. It is built
 * the first time anything asks for HomeListContent.
 */
package app.di;

import android.content.Context;
import app.home.HomeListContent;
import app.state.SettingsStateHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PriceFeedFactory extends Lambda<HomeListContent> implements Function2<Scope, DefinitionParameters, HomeListContent> {
    public static final PriceFeedFactory INSTANCE = new PriceFeedFactory();

    PriceFeedFactory() {
        super(2);
    }

    /**
     * Declared in DataModule but depends on StorageModule, so both modules must be loaded.
     */
    @Override
    public final HomeListContent invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Resolving SettingsStateHolder may first build it from Context and ApiClient, so a
        // HomeListContent lookup can create ApiClient as a side effect.
        SettingsStateHolder settingsStateHolder = (SettingsStateHolder)$this$single.get(Reflection.getOrCreateKotlinClass(SettingsStateHolder.class), null, null);
        return new HomeListContent(context, settingsStateHolder);
    }
}

/*
 * Provides the RequestsCache single as a RequestsCacheRealmImpl built with no arguments. It takes
 * nothing from the container, not even the Realm single declared in DataModule.
 */
package app.di;

import app.analytics.RequestsCache;
import app.analytics.RequestsCacheRealmImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DataSourceFactory extends Lambda<RequestsCache> implements Function2<Scope, DefinitionParameters, RequestsCache> {
    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    DataSourceFactory() {
        super(2);
    }

    /**
     * Runs once per container, on the first lookup of RequestsCache.
     */
    @Override
    public final RequestsCache invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RequestsCacheRealmImpl();
    }
}

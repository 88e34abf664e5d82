package app.di;

import api.ApiClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.realm.RealmDbProvider;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ApiClientFactory extends Lambda<ApiClient> implements Function2<Scope, DefinitionParameters, ApiClient> {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    ApiClientFactory() {
        super(2);
    }

    @Override
    public final ApiClient invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each container gets exactly one RealmDbProvider because the definition is a single.
        // Nothing from the scope is passed in.
        return new RealmDbProvider();
    }
}

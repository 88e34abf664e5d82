/*
 * Supplies the ValreVoSource single by building a FirebaseRemoteConfigRepository. Because the
 * definition is keyed by ValreVoSource, callers must ask for that type to get this instance.
 */
package app.di;

import ads.FirebaseRemoteConfigRepository;
import ads.ValreVoSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CacheStoreFactory extends Lambda<ValreVoSource> implements Function2<Scope, DefinitionParameters, ValreVoSource> {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    CacheStoreFactory() {
        super(2);
    }

    @Override
    public final ValreVoSource invoke(Scope $this$single, DefinitionParameters it) {
        // The scope is checked for null but never read, so this object has no dependencies inside
        // the container.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FirebaseRemoteConfigRepository takes no arguments. As a single, it is the one
        // ValreVoSource given to PromotedPoolsRepository and PriceViewModel.
        return new FirebaseRemoteConfigRepository();
    }
}

/*
 * Builds the AdsManager single from the Context found in the resolving scope. Koin calls invoke
 * the first time AdsManager is requested and reuses that instance afterwards.
 */
package app.di;

import android.content.Context;
import ads.AdsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CacheFactory extends Lambda<AdsManager> implements Function2<Scope, DefinitionParameters, AdsManager> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    CacheFactory() {
        super(2);
    }

    @Override
    public final AdsManager invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context is the only input, so the definition parameters passed as it are checked for
        // null and otherwise ignored.
        return new AdsManager((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}

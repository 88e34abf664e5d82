/*
 * Provides the Realm single by opening Realm's default instance, which uses whatever default
 * configuration was set up before the first lookup.
 */
package app.di;

import io.realm.Realm;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DefaultRealmFactory extends Lambda<Realm> implements Function2<Scope, DefinitionParameters, Realm> {
    public static final DefaultRealmFactory INSTANCE = new DefaultRealmFactory();

    DefaultRealmFactory() {
        super(2);
    }

    @Override
    public final Realm invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Realm realm = Realm.getDefaultInstance();
        // Guards the platform return value: a null Realm throws NullPointerException here instead
        // of reaching PromotedPoolsRepository.
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        return realm;
    }
}

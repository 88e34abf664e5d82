/*
 * Runs once per container, on the first lookup of PromotedPoolsRepository, which
 * DashboardViewModelFactory and StatsViewModelFactory both perform. The resulting repository is
 * shared by both view models.
 */
package app.di;

import android.content.Context;
import ads.ValreVoSource;
import app.state.PromotedPoolsRepository;
import io.realm.Realm;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds PromotedPoolsRepository from Context, ValreVoSource and the Realm single. The Realm
 * it receives is confined to the thread that first created it.
 */
final class PoolStatsRepositoryFactory extends Lambda<PromotedPoolsRepository> implements Function2<Scope, DefinitionParameters, PromotedPoolsRepository> {
    public static final PoolStatsRepositoryFactory INSTANCE = new PoolStatsRepositoryFactory();

    PoolStatsRepositoryFactory() {
        super(2);
    }

    @Override
    public final PromotedPoolsRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // ValreVoSource resolves to a FirebaseRemoteConfigRepository that is built with no
        // container inputs.
        ValreVoSource valreVoSource = (ValreVoSource)$this$single.get(Reflection.getOrCreateKotlinClass(ValreVoSource.class), null, null);
        // Resolving Realm runs DefaultRealmFactory, which opens Realm's default instance if no
        // earlier lookup did.
        Realm realm = (Realm)$this$single.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null);
        return new PromotedPoolsRepository(context, valreVoSource, realm);
    }
}

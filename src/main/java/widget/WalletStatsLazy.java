/*
 * Lazy initializer that resolves an ApiClient from the Koin root scope for a KoinComponent owner,
 * using a qualifier and a parameter supplier stored at construction. BigListWidget wraps it in a
 * synchronized Lazy, so this lookup runs once per widget and the result is cached there.
 */
package widget;

import api.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class WalletStatsLazy extends Lambda implements Function0 {
    final KoinComponent owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public WalletStatsLazy(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        Koin koin = this.owner.getKoin();
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Each call performs a new lookup by the ApiClient class. A null qualifier and null
        // parameters request the unqualified definition with no injected parameters.
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApiClient.class), qualifier, parameters);
    }
}

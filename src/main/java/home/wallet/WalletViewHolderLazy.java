/*
 * Resolves a RequestsCache from Koin's root scope when invoked, using the stored qualifier and
 * parameter supplier. WalletViewHolder wraps it in a Lazy, so the lookup runs once per holder.
 */
package home.wallet;

import app.analytics.RequestsCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WalletViewHolderLazy extends Lambda implements Function0 {
    final Function0 $parameters;
    final org.koin.core.qualifier.Qualifier $qualifier;
    /**
     * Component whose Koin instance is queried on each invoke.
     */
    final org.koin.core.component.KoinComponent $this_inject;

    public WalletViewHolderLazy(org.koin.core.component.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, Function0 function0) {
        super(0);
        this.$this_inject = component;
        this.$qualifier = qualifier;
        this.$parameters = function0;
    }

    @Override
    public final RequestsCache invoke() {
        org.koin.core.Koin container = this.$this_inject.getKoin();
        org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
        Function0 function0 = this.$parameters;

        // Lookup is by the Kotlin class of RequestsCache; the holder passes null qualifier and
        // parameters, giving a plain type lookup.
        return (RequestsCache) container.getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(RequestsCache.class), qualifier, function0);
    }
}

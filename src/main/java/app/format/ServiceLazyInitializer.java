package app.format;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies WalletCoin's lazy Analytics. It resolves it by class through the owner's getKoin(), passing
 * the stored qualifier and parameters, which are both null as WalletCoin builds it.
 */
public final class ServiceLazyInitializer extends Lambda implements Function0 {
    final KoinComponent owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ServiceLazyInitializer(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return this.owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), this.qualifier, this.parameters);
    }
}

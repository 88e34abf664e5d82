package app.format;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies WalletCoin's lazy Analytics. It resolves it by class through the owner's d(), passing
 * the stored qualifier and parameters, which are both null as WalletCoin builds it.
 */
public final class ServiceLazyInitializer extends Lambda implements Function0 {
    final dm.a_2 owner;
    final lm.a_2 qualifier;
    final Function0 parameters;

    public ServiceLazyInitializer(dm.a_2 owner, lm.a_2 qualifier, Function0 function0) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        cm.a_2 registry = this.owner.d();
        lm.a_2 qualifier = this.qualifier;
        Function0 function0 = parameters;
        return registry.c().i().g(Reflection.getOrCreateKotlinClass(Analytics.class), qualifier, function0);
    }
}

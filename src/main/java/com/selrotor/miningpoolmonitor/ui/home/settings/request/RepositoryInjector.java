/*
 * Lazily resolves an instance of the y1.a_2 class through the chain that starts at jp.a_2.a with
 * the stored callbacks. The qualifier and parameters are passed through unchanged, and
 * ChangeRequestChooseTypeFragment supplies both as null.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.content.ComponentCallbacks;

public final class RepositoryInjector extends um.n_2 implements tm.a_2 {
    final ComponentCallbacks callbacks;
    final bq.a_2 qualifier;
    final tm.a_2 parameters;

    public RepositoryInjector(ComponentCallbacks componentCallbacks, bq.a_2 qualifier,
            tm.a_2 function0) {
        super(0);

        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final Object c() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return jp.a_2.a(componentCallbacks).c().i().g(um.x_2.b(y1.a_2.class),
                this.qualifier, this.parameters);
    }
}

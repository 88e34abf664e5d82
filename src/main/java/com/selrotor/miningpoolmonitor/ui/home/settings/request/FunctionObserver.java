/*
 * Adapts a one-argument function into an observer by forwarding each b call to function.j. equals
 * and hashCode use the wrapped function, so two wrappers around the same function compare as
 * equal.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import androidx.lifecycle.h0_2;

final class FunctionObserver implements h0_2, um.h_2 {
    private final tm.l_2 function;

    FunctionObserver(tm.l_2 function) {
        um.m_2.g(function, "function");
        this.function = function;
    }

    @Override
    public final hm.c_2 a() {
        return function;
    }

    @Override
    public final void b(Object obj) {
        function.j(obj);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof h0_2
                && (other instanceof um.h_2) ? um.m_2.b(a(), ((um.h_2)other).a())
                : false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}

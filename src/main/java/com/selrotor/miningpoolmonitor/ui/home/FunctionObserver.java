/*
 * Adapts a Kotlin one-argument function into a LiveData Observer. onChanged hands each value to
 * the wrapped function, and equality and hash code follow that function, so two adapters around
 * the same function count as one observer.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Passes LiveData changes on to a Kotlin function
public final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        Object thisFunction;
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate,
        // whatever its class; anything else is unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            thisFunction = getFunctionDelegate();
            Object obj2 = ((FunctionAdapter) obj).getFunctionDelegate();
            return Intrinsics.areEqual(thisFunction, obj2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

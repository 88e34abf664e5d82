/*
 * Resolves the Analytics instance from the Koin root scope of the given component when invoked,
 * passing the stored qualifier and parameters. HomeListAdapter wraps it in a synchronized lazy, so
 * the lookup runs only when the crash logger is first needed.
 */
package app.home;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.Analytics;

import org.koin.core.component.KoinComponent;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

public final class CrashLoggerLazy extends Lambda implements Function0 {
    final Function0 $parameters;
    final Qualifier $qualifier;
    final KoinComponent receiver;

    public CrashLoggerLazy(KoinComponent koinComponent, Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.receiver = koinComponent;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final Object invoke() {
        return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), this.$qualifier, this.$parameters);
    }
}

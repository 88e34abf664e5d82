/*
 * Supplies the AuthRepository for AuthDialogFragment's lazy property by resolving it from Koin's
 * root scope each time invoke runs; the Lazy wrapper limits that to one call. The fragment passes
 * itself as the ComponentCallbacks used to reach Koin, with null for both the qualifier and the
 * parameters.
 */
package app.auth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentCallbacks;

import app.state.AuthRepository;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AuthRepositoryProvider extends Lambda<AuthRepository> implements Function0<AuthRepository> {
    final ComponentCallbacks $this_inject;
    final Function0 $parameters;
    final Qualifier $qualifier;

    public AuthRepositoryProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final AuthRepository invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // Resolves by the AuthRepository class together with the stored qualifier and parameters.
        // The fragment passes null for both.
        return (AuthRepository) ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthRepository.class), this.$qualifier, this.$parameters);
    }
}

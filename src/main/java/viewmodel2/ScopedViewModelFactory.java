/*
 * Creates view models by passing parameters.a(), parameters.d() and parameters.c() directly to
 * scope.g and casting the result. Unlike SavedStateViewModelFactory, it adds no saved-state
 * handle, and modelClass goes unused.
 */
package viewmodel2;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.l0_2;

public final class ScopedViewModelFactory<T extends j0_2> implements l0_2.a_2 {
    private final nm.a_2 scope;
    private final vl.b_2<T> parameters;

    public ScopedViewModelFactory(nm.a_2 scope, vl.b_2<T> parameters) {
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public <T extends j0_2> T a(Class<T> modelClass) {
        return (T) scope.g(
            parameters.a(),
            parameters.d(),
            parameters.c()
        );
    }
}

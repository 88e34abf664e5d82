/*
 * Builds view models through scope.g while adding a saved-state handle. The superclass receives
 * the owner from parameters.e() and the value of parameters.b(). d() passes parameters.a() and
 * parameters.d() to scope.g, together with a lambda that produces the definition parameters. The
 * lambda pairs the handle with the caller's extras. The key and modelClass arguments are not used.
 */
package viewmodel2;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.j0_2;
import androidx.savedstate.c_2;

public final class SavedStateViewModelFactory<T extends j0_2> extends androidx.lifecycle.a_2 {
    private final nm.a_2 scope;
    private final vl.b_2<T> parameters;

    public SavedStateViewModelFactory(nm.a_2 scope, vl.b_2<T> parameters) {
        super(requireOwner(parameters), parameters.b());
        this.scope = scope;
        this.parameters = parameters;
    }

    private static c_2 requireOwner(vl.b_2<?> parameters) {
        c_2 owner = parameters.e();
        // The superclass needs this owner, so construction fails at once with
        // IllegalStateException when parameters.e() is null.
        if (owner == null) {
            throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner");
        }
        return owner;
    }

    @Override
    protected <T extends j0_2> T d(String key, Class<T> modelClass, h0_2 handle) {
        // Combines the caller's definition parameters (or empty ones) with the saved state handle
        zk.a_2<km.a_2> definitionParameters = () -> {
            zk.a_2<km.a_2> producer = getParameters().c();
            km.a_2 extras;
            if (producer == null) {
                extras = null;
            } else {
                extras = producer.c();
            }
            // When there is no producer, or it yields null, a new km.a_2 stands in, so am.a_2.c.a
            // always gets non-null extras along with handle.
            km.a_2 resolved = extras == null ? new km.a_2(null, 1, null) : extras;
            return am.a_2.c.a(handle, resolved);
        };
        return (T) scope.g(
            parameters.a(),
            parameters.d(),
            definitionParameters
        );
    }

    public final vl.b_2<T> getParameters() {
        return parameters;
    }
}

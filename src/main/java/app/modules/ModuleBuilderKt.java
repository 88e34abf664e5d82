/*
 * Creates a Module from the two flags and runs the caller's declaration function on it before
 * returning it, so whatever the function adds is in place when the caller gets it.
 */
package app.modules;

import di.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleBuilderKt {

    public static final Module buildModule(boolean createdAtStart, boolean override, Function1<? super Module, Unit> moduleDeclaration) {
        Intrinsics.f(moduleDeclaration, "moduleDeclaration");
        Module module = new Module(createdAtStart, override);
        moduleDeclaration.invoke(module);
        return module;
    }

    // Uses false for each flag whose bit is set in mask.
    public static Module buildModuleDefault(boolean createdAtStart, boolean override, Function1 moduleDeclaration, int mask, Object thiz) {
        // With mask 3 both flags become false; with mask 2 only override does, and createdAtStart
        // passes through unchanged.
        return buildModule((mask & 1) != 0 ? false : createdAtStart, (mask & 2) != 0 ? false : override, moduleDeclaration);
    }

}

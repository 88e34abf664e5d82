/*
 * Holds a ScopeRegistry created with a reference back to this object, a replaceable logger that
 * starts as EmptyLogger, and a set of every module passed in. loadModules records the modules,
 * hands them to the ScopeRegistry and then, when asked, creates eager instances in the root scope,
 * so eager creation always follows registration.
 */
package injection;

import al.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class ModuleRegistry {
    private final mm.ScopeRegistry registry;
    private im.Logger logger;
    private final HashSet<jm.Module> loadedModules;

    public ModuleRegistry() {
        this.registry = new mm.ScopeRegistry(this);
        // created but not kept
        new mm.PropertyRegistry(this);
        this.logger = new im.EmptyLogger();
        this.loadedModules = new HashSet<>();
    }

    public final void loadModules(List<jm.Module> modules, boolean createEagerInstances) {
        List<jm.Module> list = modules;
        boolean eager = createEagerInstances;

        Intrinsics.checkNotNullParameter(list, "modules");
        // Being a HashSet, loadedModules keeps one entry per module even if the same module is
        // loaded twice, while the ScopeRegistry still receives the full list.
        this.loadedModules.addAll(list);
        registry.loadModules(list);

        if (eager) {
            createEagerInstances();
        }
    }

    /**
     * Without bit 2, the caller's value stands: mask 0 with true loads and then creates eager
     * instances, while mask 2 only loads.
     */
    public static void loadModules$default(ModuleRegistry moduleRegistry, List modules, boolean createEagerInstances, int mask, Object marker) {
        // bit 2 of the mask selects the default for createEagerInstances
        if ((mask & 2) != 0) {
            createEagerInstances = false;
        }
        moduleRegistry.loadModules(modules, createEagerInstances);
    }

    public final void setLogger(im.Logger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    public final void createEagerInstances() {
        this.registry.getRootScope().createEagerInstances();
    }

    public final im.Logger getLogger() {
        return this.logger;
    }

    public final mm.ScopeRegistry getRegistry() {
        return this.registry;
    }
}

/*
 * Holds the app's five Koin modules and hands them out through getters. Each module is built once,
 * when this class is initialized. Koin's module function runs the given definition lambda
 * immediately, so every BeanDefinition exists before any getter returns.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModules {
    // Each field is a Koin module built from the matching definition lambda.
    private static final Module dataModule = org.koin.dsl.ModuleKt.module(false, false, DataModule.INSTANCE);
    /**
     * The first two arguments are createdAtStart and override, both false, so definitions in each
     * module are built lazily and cannot silently replace one another.
     */
    private static final Module serviceModule = org.koin.dsl.ModuleKt.module(false, false, ServiceModule.INSTANCE);
    private static final Module storageModule = org.koin.dsl.ModuleKt.module(false, false, StorageModule.INSTANCE);
    private static final Module apiModule = org.koin.dsl.ModuleKt.module(false, false, ApiModule.INSTANCE);
    private static final Module viewModelModule = org.koin.dsl.ModuleKt.module(false, false, ViewModelModule.INSTANCE);

    public static final Module getDataModule() {
        return dataModule;
    }

    public static final Module getServiceModule() {
        return serviceModule;
    }

    public static final Module getStorageModule() {
        return storageModule;
    }

    public static final Module getApiModule() {
        return apiModule;
    }

    public static final Module getViewModelModule() {
        return viewModelModule;
    }
}

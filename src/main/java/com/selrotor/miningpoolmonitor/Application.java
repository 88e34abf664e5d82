/*
 * Sets up the app process when it is created: it initializes Mobile Ads, replaces the StrictMode
 * VM policy, sets the default Realm configuration and then starts Koin in its global context.
 * KoinModuleSetup is the configuration callback handed to startKoin. Koin invokes it with the
 * KoinApplication being built, and it installs a silent logger, the Android context and five
 * modules. Realm is set up before Koin starts, so the default configuration is already in place
 * before any Koin definition is resolved.
 */
package com.selrotor.miningpoolmonitor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.StrictMode;

import com.selrotor.miningpoolmonitor.data.db.realm.migration.RealmMigrations;

import app.di.AppModules;
import com.google.android.gms.ads.MobileAds;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.logger.EmptyLogger;
import org.koin.core.module.Module;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.android.ext.koin.KoinExtKt;

import kotlin.jvm.functions.Function1;

public final class Application extends android.app.Application {
    /**
     * Realm.init must run before the builder is used. Schema version 21 makes Realm run
     * RealmMigrations when a file on disk has an older version. Both UI-thread flags let queries
     * and writes run on the main thread without Realm rejecting them.
     */
    private final void initRealm() {
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(21L)
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .migration(new RealmMigrations())
                .build()
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // A builder with nothing enabled yields a VM policy that detects nothing, and it replaces
        // whatever policy was active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        initRealm();

        // Koin starts in its global context, the default one.
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, new KoinModuleSetup());
    }

    final class KoinModuleSetup extends Lambda implements Function1 {
        KoinModuleSetup() {
            super(1);
        }

        /**
         * Runs with the KoinApplication under construction. The EmptyLogger silences Koin's own
         * logging, and androidContext registers this Application so definitions can ask for a
         * Context.
         */
        public final void configure(KoinApplication startKoin) {
            Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
            startKoin.logger(new EmptyLogger());
            KoinExtKt.androidContext(startKoin, Application.this);
            
            startKoin.modules(
                    CollectionsKt.listOf(new Module[]{
                            AppModules.getDataModule(),
                            AppModules.getApiModule(),
                            AppModules.getServiceModule(),
                            AppModules.getViewModelModule(),
                            AppModules.getStorageModule()
                    })
            );
        }

        /**
         * Koin calls this with its KoinApplication as the receiver. It forwards to configure and
         * returns Unit because Function1 must return a value.
         */
        @Override
        public Object invoke(Object receiver) {
            this.configure((KoinApplication)receiver);
            return Unit.INSTANCE;
        }
    }
}

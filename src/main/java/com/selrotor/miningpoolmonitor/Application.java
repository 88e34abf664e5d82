package com.selrotor.miningpoolmonitor;

import al.Intrinsics;
import al.Lambda;

import android.os.StrictMode;

import com.selrotor.miningpoolmonitor.data.db.realm.migration.RealmMigrations;

import app.di.AppModules;
import hf.RewardedVideoAdFactory;
import im.EmptyLogger;
import injection.KoinApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import ok.Unit;

import pk.CollectionsKt;

import ul.KoinExtKt;

import v0.b_2;

import zk.Function1;

public final class Application extends b_2 {
    private final void initRealm() {
        Realm.init(this);
        // Schema version 21 is paired with RealmMigrations, so raising the version needs a
        // matching migration step there.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(21L)
                .a(true)
                .b(true)
                .migration(new RealmMigrations())
                .build()
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RewardedVideoAdFactory.initialize(this, "YOUR_ADMOB_APP_ID");

        // An empty VM policy enables no checks and replaces any policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Realm gets its default configuration before Koin starts below.
        initRealm();

        // Mask 1 marks the first argument as defaulted, so the null passed there is replaced by
        // the default value.
        em.b_2.startKoin$default(
                null,
                new KoinModuleSetup(),
                1,
                null
        );
    }

    /**
     * Koin setup: an empty logger, the application as Android context, then the five app modules.
     */
    final class KoinModuleSetup extends Lambda implements Function1 {
        KoinModuleSetup() {
            super(1);
        }

        public final void configure(KoinApplication startKoin) {
            Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
            startKoin.logger(new EmptyLogger());
            KoinExtKt.androidContext(startKoin, Application.this);
            
            // The modules are registered last, after the logger and context are set.
            startKoin.modules(
                    CollectionsKt.listOf(new jm.Module[]{
                            AppModules.getDataModule(),
                            AppModules.getApiModule(),
                            AppModules.getServiceModule(),
                            AppModules.getViewModelModule(),
                            AppModules.getStorageModule()
                    })
            );
        }

        @Override
        public Object invoke(Object receiver) {
            this.configure((KoinApplication)receiver);
            return Unit.INSTANCE;
        }
    }
}

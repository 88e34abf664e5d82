/*
 * Broadcast receiver that re-arms the automatic check schedule when the device boots or when a
 * package broadcast names this app. onReceive filters the action, logs it and calls
 * AutoCheckScheduler.schedule. The analytics service comes lazily from Koin through
 * AnalyticsInjector and is used only to report a missing context.
 */
package com.selrotor.miningpoolmonitor.utils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import alerts.AutoCheckScheduler;

import app.analytics.Analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function0;

public final class BootBroadcastReceiver extends BroadcastReceiver implements org.koin.core.component.KoinComponent {
    /**
     * SYNCHRONIZED lazy: the Koin lookup runs once, on the first getService call, even if several
     * threads reach it together.
     */
    private final Lazy serviceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsInjector(this, null, null));

    public final Analytics getService() {
        return (Analytics) this.serviceLazy.getValue();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String dataString;
        if (context == null) {
            Analytics.DefaultImpls.reportException$default(getService(), null, new Exception("BootBroadcastReceiver Context is null"), 1, null);
            return;
        }
        // A null intent or a null action becomes an empty string, which contains neither keyword
        // and so ends in the skip branch.
        String action = intent != null ? intent.getAction() : "";
        if (action == null) {
            action = "";
        }
        // Without a data string this stays a single space, which cannot contain the package name,
        // so package broadcasts with no data are skipped.
        String str = " ";
        if (intent != null && (dataString = intent.getDataString()) != null) {
            str = dataString;
        }
        Log.i("BootBroadcastReceiver", "Action: " + action + " " + str + " " + context.getPackageName());
        // Case-sensitive match: any action containing BOOT, such as one ending in BOOT_COMPLETED,
        // schedules with no package check.
        if (!kotlin.text.StringsKt.contains(action, "BOOT", false)) {
            // Package intents only count when they concern this app
            if (!kotlin.text.StringsKt.contains(action, "PACKAGE", false)) {
                Log.i("BootBroadcastReceiver", "Wrong intent. Skip starting");
                return;
            }
            String packageName = context.getPackageName();
            // Example: data "package:" followed by this app's own package name contains that name
            // and proceeds, while another app's package event is skipped.
            if (!kotlin.text.StringsKt.contains(str, packageName, false)) {
                Log.i("BootBroadcastReceiver", "Wrong intent. Skip starting");
                return;
            }
        }
        Log.i("BootBroadcastReceiver", "AutoCheckScheduler.schedule");
        AutoCheckScheduler.Companion.schedule(context, -1L);
    }

    // Resolves the analytics service from the dependency container on first access
    public static final class AnalyticsInjector extends Lambda implements Function0 {
        final org.koin.core.component.KoinComponent component;
        final org.koin.core.qualifier.Qualifier qualifier;
        final Function0 parameters;

        public AnalyticsInjector(org.koin.core.component.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            this.component = component;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            org.koin.core.Koin container = this.component.getKoin();
            // Fetches Analytics from the root scope with the stored qualifier and parameters, both
            // passed as null by serviceLazy.
            return container.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), this.qualifier, this.parameters);
        }
    }
}

/*
 * Lazy producer that fetches GeneralPreferences from the root scope of the Koin instance reachable
 * from a component, here the fragment. The root scope finds the same definition whatever scope the
 * component belongs to. Koin must already be started, as Application.onCreate does, before invoke
 * runs.
 */
package com.selrotor.miningpoolmonitor.activity.attentionscreen;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentCallbacks;

import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

public final class GeneralPreferencesProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public GeneralPreferencesProvider(ComponentCallbacks $receiver, org.koin.core.qualifier.Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.callbacks = $receiver;
        this.qualifier = $qualifier;
        this.parameters = $parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        // The qualifier and parameters are passed as stored. AttentionScreenFragment gives null
        // for both, so the unqualified GeneralPreferences definition is looked up.
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(GeneralPreferences.class), this.qualifier, this.parameters);
    }
}

/*
 * Produces the screen's view model on first access of the lazy in SettingsActivity. It keeps the
 * owner activity and four optional arguments, then passes them with the SettingsViewModel Kotlin
 * class to m.b.b.a.e.a.a.a. SettingsActivity supplies only the activity and the ScopeProvider; the
 * others are null.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactory extends Lambda<ViewModel> implements Function0<ViewModel> {
    final ComponentActivity owner;
    final m.b.c.k.a qualifier;
    final Function0 parametersFactory;
    final Function0 storeOwnerFactory;
    final Function0 extrasFactory;

    public ViewModelFactory(ComponentActivity owner, m.b.c.k.a qualifier, Function0 parametersFactory,
                            Function0 storeOwnerFactory, Function0 extrasFactory) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parametersFactory = parametersFactory;
        this.storeOwnerFactory = storeOwnerFactory;
        this.extrasFactory = extrasFactory;
    }

    @Override
    public final ViewModel invoke() {
        // The Kotlin class is built here so the request always names SettingsViewModel, which
        // getViewModel casts to.
        return m.b.b.a.e.a.a.a(owner, qualifier, parametersFactory, storeOwnerFactory,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class), extrasFactory);
    }
}

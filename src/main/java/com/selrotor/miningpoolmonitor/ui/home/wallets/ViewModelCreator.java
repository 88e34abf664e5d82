/*
 * Creates the wallets view model through Koin when invoked, and serves as the initializer of a
 * lazy value. It holds the fragment, an optional qualifier, producers for parameters and extras,
 * and a producer for the owner whose store keeps the view model.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dialogs.WalletsViewModel;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelCreator extends Lambda implements Function0 {

    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;
    final Function0 storeProducer;
    final Function0 extrasProducer;

    public ViewModelCreator(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 storeProducer, Function0 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.storeProducer = storeProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        // The Kotlin class of WalletsViewModel tells Koin which type to resolve.
        return FragmentExtKt.getViewModel(fragment, qualifier, parameters, storeProducer, Reflection.getOrCreateKotlinClass(WalletsViewModel.class), extrasProducer);
    }
}

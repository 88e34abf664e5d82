/*
 * Lazy initializer that fetches MainViewModel from Koin for a fragment. invoke hands the stored
 * qualifier, parameter, owner and extras producers to FragmentExtKt.getViewModel along with the
 * MainViewModel class. MainFragment wraps it in a kotlin Lazy, so it runs once, on first use.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class ViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final Fragment fragment;
    final Qualifier qualifier;
    /**
     * MainFragment passes null for everything but the fragment and ownerProducer.
     */
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    public ViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        // The requested class is fixed to MainViewModel, whatever fragment or producers are given.
        return FragmentExtKt.getViewModel(
            this.fragment,
            this.qualifier,
            this.parameters,
            this.ownerProducer,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            this.extrasProducer
        );
    }
}

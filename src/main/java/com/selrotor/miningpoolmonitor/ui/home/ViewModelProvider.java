package com.selrotor.miningpoolmonitor.ui.home;

import ad.MainViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import bq.a_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import np.b_2;

/**
 * Supplies MainViewModel to MainFragment's lazy field. The qualifier, parameters and extras
 * producer may be null, as MainFragment passes them.
 */
public final class ViewModelProvider extends Lambda implements Function0<ViewModel> {
    final Fragment fragment;
    final a_2 qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    public ViewModelProvider(Fragment fragment, a_2 qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        return b_2.a(
            this.fragment,
            this.qualifier,
            this.parameters,
            this.ownerProducer,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            this.extrasProducer
        );
    }
}

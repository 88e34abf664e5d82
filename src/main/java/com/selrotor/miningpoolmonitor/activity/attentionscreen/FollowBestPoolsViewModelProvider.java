/*
 * Lazy producer that resolves DashboardViewModel through Koin for a fragment. The qualifier,
 * parameters and extras producers are passed through as stored, while ownerProducer chooses the
 * ViewModelStore. FollowBestPoolsFragment supplies an ActivityScopeProvider, so the instance is
 * kept by the host activity and shared rather than recreated for each fragment.
 */
package com.selrotor.miningpoolmonitor.activity.attentionscreen;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import belsario.DashboardViewModel;

import kotlin.jvm.functions.Function0;

public final class FollowBestPoolsViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    public FollowBestPoolsViewModelProvider(Fragment $receiver, org.koin.core.qualifier.Qualifier $qualifier, Function0 $parameters, Function0 $ownerProducer, Function0 $extrasProducer) {
        super(0);
        this.fragment = $receiver;
        this.qualifier = $qualifier;
        this.parameters = $parameters;
        this.ownerProducer = $ownerProducer;
        this.extrasProducer = $extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        Function0 ownerProducer = this.ownerProducer;
        Function0 extrasProducer = this.extrasProducer;
        // No caching happens here. The Lazy in the fragment calls invoke once, and a repeated call
        // would get the instance already in the owner's store.
        return org.koin.androidx.viewmodel.ext.android.FragmentExtKt.getViewModel(
                fragment
                , qualifier
                , parameters
                , ownerProducer
                , Reflection.getOrCreateKotlinClass(DashboardViewModel.class)
                , extrasProducer
        );
    }
}

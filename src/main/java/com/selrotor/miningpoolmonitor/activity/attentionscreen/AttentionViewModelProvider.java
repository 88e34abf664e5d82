/*
 * Lazy producer that resolves PromotedPoolsViewModel through Koin for a fragment. The stored
 * qualifier, parameters and extras producers are passed through unchanged. ownerProducer decides
 * whose ViewModelStore keeps the instance, so the same type can be shared or private depending on
 * the owner supplied. AttentionScreenFragment passes null for everything except a
 * FragmentScopeProvider.
 */
package com.selrotor.miningpoolmonitor.activity.attentionscreen;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import belsario.PromotedPoolsViewModel;

import kotlin.jvm.functions.Function0;

public final class AttentionViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    public AttentionViewModelProvider(Fragment $receiver, org.koin.core.qualifier.Qualifier $qualifier, Function0 $parameters, Function0 $ownerProducer, Function0 $extrasProducer) {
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
        // Nothing is cached here; caching comes from the Lazy that wraps this producer. A repeated
        // call asks Koin again, which returns the instance already held in the owner's store.
        return org.koin.androidx.viewmodel.ext.android.FragmentExtKt.getViewModel(fragment
                , qualifier
                , parameters
                , ownerProducer
                , Reflection.getOrCreateKotlinClass(PromotedPoolsViewModel.class)
                , extrasProducer
        );
    }
}

/*
 * Wraps a fragment as the Koin view model owner; each invoke passes the same fragment as both
 * arguments of ViewModelOwner.from.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

// Supplies the fragment as the owner of its view model
public final class OwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        return ViewModelOwner.Companion.from(this.fragment, this.fragment);
    }
}

/*
 * Supplies a fragment's argument bundle on demand for the nav-args holder, throwing
 * IllegalStateException that names the fragment when o0 gives null.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ArgsFetcher extends um.n_2 implements tm.a_2 {
    final Fragment fragment;

    public ArgsFetcher(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle c() {
        Bundle arguments = fragment.o0();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
    }
}

/*
 * Supplies a fragment's argument bundle on demand as a no-argument function, so a lazy reader of
 * navigation arguments fetches it only on first use.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        // A fragment with no arguments fails here with an exception instead of yielding an empty
        // bundle.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}

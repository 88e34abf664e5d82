/*
 * Shows or hides a bottom navigation bar from a Boolean. invoke forwards to applyVisibility and
 * returns Unit, so the object can serve as a Kotlin one-argument function.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BottomNavVisibilityAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final BottomNavigationView view;

    BottomNavVisibilityAction(BottomNavigationView view) {
        super(1);
        this.view = view;
    }

    public final void applyVisibility(Boolean it) {
        // True maps to VISIBLE and false to GONE, which frees the bar's layout space; a null
        // argument throws on unboxing.
        this.view.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Unit invoke(Boolean it) {
        applyVisibility(it);
        return Unit.INSTANCE;
    }
}

/*
 * Callback run once the notification permission is reported granted. invoke forwards its String to
 * onPermissionGranted, which calls MainFragment.refreshData to start the auto-check.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionGrantedAction extends Lambda<Unit> implements Function1<String, Unit> {
    final MainFragment fragment;

    PermissionGrantedAction(MainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onPermissionGranted(String it) {
        // A null argument throws here, before any refresh starts.
        Intrinsics.checkNotNullParameter(it, "it");
        MainFragment.refreshData(fragment);
    }

    @Override
    public Unit invoke(String it) {
        onPermissionGranted(it);
        return Unit.INSTANCE;
    }
}

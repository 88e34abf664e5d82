/*
 * Writes one chosen refresh interval into the SettingsDb held by the menu listener's click
 * listener. It is a one-argument function run by DbQueries.transaction; the Realm argument is not
 * used.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RefreshTimeSaveAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    final RefreshTimeMenuListener menuListener;
    final long refreshTime;

    RefreshTimeSaveAction(RefreshTimeMenuListener menuListener, long refreshTime) {
        // Arity 1 matches Function1.
        super(1);
        this.menuListener = menuListener;
        this.refreshTime = refreshTime;
    }

    @Override
    public Unit invoke(Realm it) {
        menuListener.clickListener.settings.setRefreshTime(refreshTime);
        return Unit.INSTANCE;
    }
}

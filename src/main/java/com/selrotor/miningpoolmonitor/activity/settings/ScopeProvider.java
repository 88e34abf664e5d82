/*
 * Supplies, on demand, the m.b.b.a.a value built from the activity. SettingsActivity passes it as
 * the fourth argument of ViewModelFactory.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeProvider extends Lambda<m.b.b.a.a> implements Function0<m.b.b.a.a> {
    private final ComponentActivity activity;

    public ScopeProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final m.b.b.a.a invoke() {
        // The same activity is passed for both arguments.
        return m.b.b.a.a.c.a(activity, activity);
    }
}

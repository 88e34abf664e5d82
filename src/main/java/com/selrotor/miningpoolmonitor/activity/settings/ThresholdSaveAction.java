/*
 * Stores the hashrate drop threshold for the current seek bar position into the listener's
 * SettingsDb. It is a one-argument function run by DbQueries.transaction; the Realm argument is
 * not used.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.widget.SeekBar;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThresholdSaveAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    final HashrateDropSeekListener listener;
    final SeekBar seekBar;

    ThresholdSaveAction(HashrateDropSeekListener listener, SeekBar seekBar) {
        super(1);
        this.listener = listener;
        this.seekBar = seekBar;
    }

    @Override
    public Unit invoke(Realm it) {
        // The progress is read at run time and shifted by the listener's offset, e.g. progress 10
        // saves 15.
        listener.settings.setHashrateDropThreshold(listener.toThreshold(seekBar.getProgress()));
        return Unit.INSTANCE;
    }
}

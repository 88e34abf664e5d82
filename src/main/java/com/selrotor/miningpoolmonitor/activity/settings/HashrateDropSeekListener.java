/*
 * Keeps the hashrate drop label in step with a seek bar and stores the threshold when the drag
 * ends. The bar's progress is shifted by a fixed offset to get the threshold shown and saved.
 * Saving runs through ThresholdSaveAction inside DbQueries.transaction on the activity's realm.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.widget.SeekBar;
import android.widget.TextView;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.migration.DbQueries;

public final class HashrateDropSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsActivity activity;
    final int offset;
    final SettingsDb settings;

    HashrateDropSeekListener(SettingsActivity activity, int offset, SettingsDb settings) {
        this.activity = activity;
        this.offset = offset;
        this.settings = settings;
    }

    /**
     * Maps bar progress to threshold by adding the offset; with the offset 5 used by
     * SettingsActivity, progress 10 gives 15 and progress 75 gives 80.
     */
    public final int toThreshold(int progress) {
        return offset + progress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView label = (TextView) activity.findCachedViewById(R.id.hashrateDropLabel);
        String format = activity.getString(R.string.hashrate_drop_15);
        label.setText(String.format(format, toThreshold(progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Writing only on release stores one value per drag instead of one per progress step.
        DbQueries.transaction(SettingsActivity.realmOf(activity), new ThresholdSaveAction(this, seekBar));
    }
}

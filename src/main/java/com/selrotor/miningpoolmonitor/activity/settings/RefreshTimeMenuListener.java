/*
 * Applies a refresh interval picked from the popup. The picked item's title is compared with the
 * text of each refresh time key to find its resource id, which then gives the interval in the same
 * map. The interval is saved via RefreshTimeSaveAction in a transaction, the label is updated and
 * auto check is rescheduled or cancelled from the stored auto check flag.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.migration.DbQueries;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;

final class RefreshTimeMenuListener implements PopupMenu.OnMenuItemClickListener {
    final RefreshTimeClickListener clickListener;

    RefreshTimeMenuListener(RefreshTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String newTitle = item.getTitle().toString();
        SettingsActivity activity = clickListener.activity;
        Iterator<Integer> iterator = SettingsDb.Companion.getRefreshTimes().keySet().iterator();
        Integer matchingId = null;
        while (iterator.hasNext()) {
            Integer candidate = iterator.next();
            // Matching by displayed text works because each menu item was created from the same
            // resource ids, so titles equal getString(key).
            if (Objects.equals(activity.getString(candidate.intValue()), newTitle)) {
                matchingId = candidate;
                break;
            }
        }
        // No match, for example a title not among the keys, falls back to the map's first key so
        // the label still shows a valid entry.
        int refreshTimeId = matchingId != null
                ? matchingId
                : CollectionsKt.first(SettingsDb.Companion.getRefreshTimes().keySet()).intValue();

        // A missing value for the id falls back to the first value in the map.
        Long time = SettingsDb.Companion.getRefreshTimes().get(refreshTimeId);
        long refreshTime = time != null
                ? time.longValue()
                : CollectionsKt.first(SettingsDb.Companion.getRefreshTimes().values()).longValue();
        DbQueries.transaction(SettingsActivity.realmOf(activity), new RefreshTimeSaveAction(this, refreshTime));
        ((TextView) activity.findCachedViewById(R.id.refreshTimeLabel)).setText(activity.getString(refreshTimeId));
        // Scheduling again makes the auto check job follow the new interval; when auto check is
        // off this cancels instead.
        SettingsActivity.toggleAutoCheckOf(activity, clickListener.settings.getAutoCheck());
        return true;
    }
}

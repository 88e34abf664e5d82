/*
 * Shows a popup menu of the refresh intervals when the refresh time row is tapped. Each key of
 * SettingsDb's refresh time map becomes one menu item, and RefreshTimeMenuListener handles the
 * choice.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;

import java.util.Map;

final class RefreshTimeClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final SettingsDb settings;

    RefreshTimeClickListener(SettingsActivity activity, SettingsDb settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.RefreshTimePopupStyle);
        // The popup is anchored to the refresh time title and styled through the themed context
        // wrapper.
        PopupMenu menu = new PopupMenu(ctw, (TextView) activity.findCachedViewById(R.id.refreshTimeTitle));
        for (Map.Entry<Integer, Long> entry : SettingsDb.Companion.getRefreshTimes().entrySet()) {
            // add(int) takes the key as a string resource id, so the item title is that resource's
            // text, which the menu listener later matches back to the key.
            menu.getMenu().add(entry.getKey().intValue());
        }
        menu.setOnMenuItemClickListener(new RefreshTimeMenuListener(this));
        menu.show();
    }
}

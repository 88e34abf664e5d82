/*
 * Opens a confirmation dialog for removing one stored authorization. The click only builds a
 * bundle holding the tag "dialog_remove_authorization" and the auth's unique id, then starts an
 * AlertDialogFragment with prompt, OK and cancel strings. SettingsActivity.onDialogResult reads
 * that tag and id, removes the auth and rebuilds the list.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.os.BundleKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.dialog.AlertDialogFragment;
import com.selrotor.miningpoolmonitor.provider.auth.AuthDb;

import kotlin.TuplesKt;

final class AuthRemoveClickListener implements View.OnClickListener {
    final AuthDb auth;
    final SettingsActivity activity;

    AuthRemoveClickListener(AuthDb auth, SettingsActivity activity, LayoutInflater inflater) {
        this.auth = auth;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag and key names must match the strings onDialogResult reads back, or a confirmed
        // removal is silently ignored.
        Bundle data = BundleKt.bundleOf(TuplesKt.to("dialog_tag", "dialog_remove_authorization"),
                TuplesKt.to("auth_id", auth.getUniqueId()));

        AlertDialogFragment.Companion.startFragment(
                activity,
                activity.getString(R.string.promt_remove_authorization),
                activity.getString(R.string.ok_action),
                activity.getString(R.string.cancel_action),
                data);
    }
}

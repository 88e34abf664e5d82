/*
 * Reacts to a broadcast: if the intent's action passes h_2.a against "update_data", it schedules
 * work through TaskScheduler and then starts the checks in AutoCheckService; any other action does
 * nothing.
 */
package com.selrotor.miningpoolmonitor.autocheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import j.d0.c.h_2;

public final class UpdateReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        if (context == null) {
            Log.i("UpdateReceiver", "Context is null.");
            return;
        }

        // A null intent hands a null action to h_2.a rather than failing on getAction.
        if (h_2.a(intent != null ? intent.getAction() : null, "update_data")) {
            // Mask 2 leaves the delay argument at its default value.
            TaskScheduler.Companion.scheduleDefault(TaskScheduler.companion, context, 0L, 2, null);
            AutoCheckService.Companion.startChecks(context);
        }
    }
}

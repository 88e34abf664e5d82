/*
 * Handles the "update_data" broadcast: it schedules the next automatic check through
 * AutoCheckScheduler and enqueues one AutoCheckWorker run with WorkManager. Other actions and a
 * null intent are ignored, and a null context is only logged.
 */
package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import alerts.AutoCheckScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateReceiver extends BroadcastReceiver {
  @Override // android.content.BroadcastReceiver
  public void onReceive(Context context, Intent intent) {
    if (context == null) {
      Log.i("UpdateReceiver", "Context is null.");
      return;
    }

    if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "update_data")) {
      AutoCheckScheduler.Companion.schedule(context, -1L);
      WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(AutoCheckWorker.class));
    }
  }
}

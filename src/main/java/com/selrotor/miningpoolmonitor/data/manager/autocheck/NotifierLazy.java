/*
 * Lazy initializer for NotificationHelper: invoking it looks up the Koin instance through the
 * stored ComponentCallbacks and resolves the helper from the root scope with the stored qualifier
 * and parameter supplier. AutoCheckService passes itself with neither and caches the result in a
 * synchronized lazy, so the lookup happens once.
 */
package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import app.util.NotificationHelper;

public final class NotifierLazy extends Lambda implements Function0 {
  final ComponentCallbacks callbacks;

  final Qualifier qualifier;

  final Function0 parameters;

  public NotifierLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.callbacks = callbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override // Function0
  public final Object invoke() {
    return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationHelper.class), qualifier, parameters);
  }
}

/*
 * Writes a wallet order into the private preferences for GeneralPreferences.setOrder, which passes
 * this object to edit2. edit2 supplies the Editor and applies the change once invoke returns.
 * getOrder reads the same "wallets_order" key and chooses the Auto or Manually class from the
 * stored type.
 */
package com.selrotor.miningpoolmonitor.data.preferences;

import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences.Editor;

import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

/**
 * Editor action run by edit2. invoke receives the Editor, stores the order as JSON under
 * "wallets_order" and returns Unit.INSTANCE.
 */
final class SaveOrderAction extends Lambda implements Function1 {
    /**
     * Captured at construction and serialised when invoke runs.
     */
    final WalletsOrderManager.Order order;

    SaveOrderAction(WalletsOrderManager.Order order) {
        // super(1) declares an arity of one, matching Function1's single Editor argument.
        super(1);
        this.order = order;
    }

    public final void writeOrder(@NotNull Editor it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        String json = (new Gson()).toJson(this.order);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        it.putString("wallets_order", json);
    }

    @Override
    public Object invoke(Object value) {
        this.writeOrder((Editor) value);
        return Unit.INSTANCE;
    }
}

package com.selrotor.miningpoolmonitor.data.preferences;

import al.m_2;

import android.content.SharedPreferences.Editor;

import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

import ok.w_2;

import org.jetbrains.annotations.NotNull;

import ui.f_2;

import zk.l_2;

/**
 * Editor action run by edit2. j receives the Editor, stores the order as JSON under
 * "wallets_order" and returns w_2.a.
 */
final class SaveOrderAction extends m_2 implements l_2 {
    final WalletsOrderManager.Order order;

    SaveOrderAction(WalletsOrderManager.Order order) {
        super(1);
        this.order = order;
    }

    public final void writeOrder(@NotNull Editor it) {
        al.l_2.f(it, "it");
        String json = (new f_2()).q(this.order);
        al.l_2.e(json, "Gson().toJson(this)");
        it.putString("wallets_order", json);
    }

    @Override
    public Object j(Object value) {
        this.writeOrder((Editor) value);
        return w_2.a;
    }
}

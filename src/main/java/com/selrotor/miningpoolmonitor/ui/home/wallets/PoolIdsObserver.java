/*
 * Turns each emitted list of pools into their provider ids and hands the ids to the list adapter.
 * invoke is the entry point that a one-argument observer calls, and the ids keep the pools' order.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import app.home.HomeListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PoolIdsObserver extends Lambda implements Function1 {

	final HomeListAdapter adapter;

	PoolIdsObserver(final HomeListAdapter adapter) {
		super(1);
		this.adapter = adapter;
	}

	public final void showPoolIds(List list) {
		// Presized to the input's size, since exactly one id is added per pool.
		ArrayList providerIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
		for (Object item : list) {
			ValreVo pool = (ValreVo) item;
			providerIds.add(pool.getPoolProviderId());
		}

		adapter.setNewPoolIds(providerIds);
	}

	@Override
	public Object invoke(Object list) {
		showPoolIds((List) list);
		return Unit.INSTANCE;
	}
}

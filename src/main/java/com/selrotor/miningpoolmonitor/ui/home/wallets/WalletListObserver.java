/*
 * Receives each new list of wallet items, logs every item, puts the list into the adapter, then
 * has the fragment's view model recompute the selection state.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import android.util.Log;

import app.home.HomeListAdapter;

import dialogs.WalletsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WalletListObserver extends Lambda implements Function1 {

	final HomeListAdapter adapter;
	final WalletsFragment fragment;

	WalletListObserver(final HomeListAdapter adapter, final WalletsFragment fragment) {
		super(1);
		this.adapter = adapter;
		this.fragment = fragment;
	}

	public final void showWallets(List list) {
		Log.d("HomeListWalletView", "showViews observer ------------");
		for (Object item : list) {
			WalletsViewModel.WalletItem w = (WalletsViewModel.WalletItem) item;
			Log.d("HomeListWalletView", "showViews observer w: " + w);
		}

		adapter.setWallets(list);
		// Runs after setWallets, so the selection is recomputed against the list that was just
		// shown.
		WalletsFragment.viewModelOf(fragment).notifySelectionChanged();
	}

	@Override
	public Object invoke(Object list) {
		showWallets((List) list);
		return Unit.INSTANCE;
	}
}

/*
 * Defers creating the view model until the Lazy in TransactionsListDialogFragment is first read.
 * invoke forwards the five stored values, plus the Kotlin class of WalletViewModel, to Koin's
 * fragment getViewModel, so the instance comes from Koin's definitions under the owner that the
 * producer function returns.
 */
package app.wallet.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import org.koin.core.qualifier.Qualifier;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

import kotlin.jvm.functions.Function0;

/**
 * Resolves a WalletViewModel through FragmentExtKt.getViewModel from the stored arguments.
 * TransactionsListDialogFragment passes null for everything except fragment and owner.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
	final Fragment fragment;
	final  Qualifier qualifier;
	final  Function0 state;
	final  Function0 owner;
	final  Function0 parameters;

	public ViewModelInitializer(Fragment  fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
		super(0);
		this.fragment = fragment;
		this.qualifier = qualifier;
		this.state = state;
		this.owner = owner;
		this.parameters = parameters;
	}

	@Override
	public final ViewModel invoke() {
		// The class argument picks which definition Koin resolves; getViewModel in the fragment
		// casts the result to WalletViewModel.
		return FragmentExtKt.getViewModel(this.fragment, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(WalletViewModel.class), this.parameters);
	}
}

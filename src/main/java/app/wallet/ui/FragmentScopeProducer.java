/*
 * Supplies the Koin ViewModelOwner for a fragment by passing that same fragment twice to
 * ViewModelOwner.from; TransactionsListDialogFragment hands it to ViewModelInitializer as the
 * owner.
 */
package app.wallet.ui;

import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;
import org.koin.androidx.viewmodel.ViewModelOwner;
import kotlin.jvm.functions.Function0;

public final class FragmentScopeProducer extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
	final Fragment fragment;

	public FragmentScopeProducer(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final ViewModelOwner invoke() {
		ViewModelOwner.Companion aVar = ViewModelOwner.Companion;
		return aVar.from(this.fragment, this.fragment);
	}
}

/*
 * Shows one wallet's transactions as a list inside a dialog. Companion.newInstance stores walletId
 * and showType in the arguments bundle and shows the fragment; onCreate inflates the layout and
 * passes it to BaseDialogFragment with setDialogView. setupView reads the arguments back, fetches
 * the wallet's Transactions from the lazily resolved WalletViewModel and binds them to a
 * RecyclerView. showType both reaches TransactionAdapter and shows or hides the type column
 * header.
 */
package app.wallet.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.TransactionAdapter;

import base.BaseDialogFragment;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Transaction;
import com.selrotor.miningpoolmonitor.data.entity.Transactions;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class TransactionsListDialogFragment extends BaseDialogFragment {
	public static final Companion companion = new Companion(null);
	private final Lazy viewModel;
	public TransactionsListDialogFragment() {
		FragmentScopeProducer fragmentScopeProducer = new FragmentScopeProducer(this);
		// NONE mode does no locking; the view model is resolved on the first getViewModel call,
		// with qualifier, state and parameters left null.
		viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, fragmentScopeProducer, null));
	}

	private final WalletViewModel getViewModel() {
		return (WalletViewModel) viewModel.getValue();
	}

	@Override
	public void setupView(View view) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		Bundle arguments = getArguments();
		// Without arguments showType falls back to false.
		boolean showType = arguments == null ? false : arguments.getBoolean("showType");
		Bundle arguments2 = getArguments();
		String walletId = "";
		// Both a missing bundle and a missing key end up as an empty walletId.
		String string = arguments2 == null ? "" : arguments2.getString("walletId");
		if (string != null) {
			walletId = string;
		}
		Transactions txs = getViewModel().getTransactions(walletId);
		List<Transaction> transactions = txs == null ? null : txs.getTransactions();
		// If there are no Transactions, or they have no list, the adapter gets CollectionsKt.emptyList()
		// instead of null.
		List txList = transactions == null ? CollectionsKt.emptyList() : transactions;
		((RecyclerView) view.findViewById(R.id.transactionsList)).setLayoutManager(new LinearLayoutManager(requireContext()));
		((RecyclerView) view.findViewById(R.id.transactionsList)).setAdapter(new TransactionAdapter(txList, showType));
		TextView textView = (TextView) view.findViewById(R.id.typeHeader);
		// 0 is View.VISIBLE and 8 is View.GONE, so the header is removed from layout when showType
		// is false.
		int visibility = 0;
		if (!showType) {
			visibility = 8;
		}
		textView.setVisibility(visibility);
	}

	@Override
	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent; the view is created once per onCreate and kept by the base
		// class.
		setDialogView(LayoutInflater.from(requireContext()).inflate(R.layout.transactions_full_list_layout, null, false));
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final TransactionsListDialogFragment newInstance(FragmentManager fragmentManager, String walletId, boolean showType) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(walletId, "walletId");
			TransactionsListDialogFragment list = new TransactionsListDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putString("walletId", walletId);
			bundle.putBoolean("showType", showType);
			Unit unit = Unit.INSTANCE;
			list.setArguments( bundle);
			// The tag names the fragment in the manager; show only schedules the transaction, so
			// the fragment is returned before it is attached.
			list.show( fragmentManager, "TransactionsListDialogFragment");
			return list;
		}
	}
}

/*
 * Shows one promoted pool's name, url and detail rows, looked up by an id stored in the fragment
 * arguments. Companion.newInstance stores the id under "promoted_pool_id". onViewCreated reads it
 * back, asks the lazily obtained view model for the pool, and fills the layout that onCreateView
 * inflated. A tap on the root view passes that pool to whatever listener setValreVoClickListener
 * has stored by then.
 */
package app.valrevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import app.promo.ValreVoAdapter;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ui.BillingFragment;

public final class ValreVoFragment extends BillingFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved on the first getViewModel call rather than at construction. Koin builds or reuses a
     * ValreVoViewModel owned by this fragment. NONE mode does no locking, which fits access from
     * lifecycle callbacks on the main thread.
     */
    private final Lazy<ViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> FragmentExtKt.getViewModel(this, null, null, () -> {
        return ViewModelOwner.Companion.from(this, this);
    }, Reflection.getOrCreateKotlinClass(ValreVoViewModel.class), null));

    /**
     * Stays null until setValreVoClickListener runs, and clicks are ignored while it is null.
     */
    private ValreVoAdapter.ValreVoClickListener clickListener;

    @SuppressLint("InflateParams")
    private final View createDetailCell(String k, String v, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // returned cell itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.promoted_pool_details_cell, parent, false);
        ((TextView) inflate.findViewById(R.id.detailTitle)).setText(k);
        ((TextView) inflate.findViewById(R.id.detailValue)).setText(v);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    private final ValreVoViewModel getViewModel() {
        return (ValreVoViewModel) viewModel.getValue();
    }

    /**
     * Reads the listener at click time, so a listener set after onViewCreated still receives later
     * clicks.
     */
    private final static void onPoolClicked(ValreVoFragment this$0, ValreVo valreVo, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ValreVoAdapter.ValreVoClickListener valreVoClickListener = this$0.clickListener;
        if (valreVoClickListener != null) {
            valreVoClickListener.onPoolClick(valreVo);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String string;
        Intrinsics.checkNotNullParameter(view, "view");
        // A missing bundle and a missing key both fall back to the empty string, which is then
        // looked up like any other id.
        Bundle arguments = getArguments();
        String str2 = "";
        if (!(arguments == null || (string = arguments.getString("promoted_pool_id")) == null)) {
            str2 = string;
        }
        ValreVo poolById = getViewModel().getPoolById(str2);
        // With no pool, the layout stays unfilled and gets no click handler; only a debug log
        // records the id.
        if (poolById == null) {
            Log.d("ValreVoFragment", Intrinsics.stringPlus("failed, promoted is null, id: ", str2));
            return;
        }
        // Captures poolById, so every click on the root reports the pool found here.
        view.setOnClickListener(v -> onPoolClicked(this, poolById, v));
        ((TextView) view.findViewById(R.id.valreVoName)).setText(poolById.getName());
        ((TextView) view.findViewById(R.id.valreVoUrl)).setText(poolById.getUrl());
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Appends one cell per pair to valreVoDetails, in iteration order, with the first element
        // as title and the second as value.
        for (Pair<String, String> pair : poolById.getDetailsAsMap(context)) {
            ((LinearLayout) view.findViewById(R.id.valreVoDetails)).addView(createDetailCell(pair.getFirst(), pair.getSecond(), (LinearLayout) view.findViewById(R.id.valreVoDetails)));
        }
    }

    public final void setValreVoClickListener(ValreVoAdapter.ValreVoClickListener valreVoClickListener) {
        Intrinsics.checkNotNullParameter(valreVoClickListener, "valreVoClickListener");
        this.clickListener = valreVoClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated unattached, because the fragment framework attaches the returned view to
        // container itself.
        View inflate = inflater.inflate(R.layout.item_home_promoted_pool_item_layout, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.item_home_promoted_pool_item_layout, container, false)");
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Keeps the id in the arguments bundle rather than a field, so it survives fragment
         * recreation and onViewCreated can read it under the same key.
         */
        public final ValreVoFragment newInstance(String poolProviderId) {
            Intrinsics.checkNotNullParameter(poolProviderId, "poolProviderId");
            ValreVoFragment valreVoFragment = new ValreVoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("promoted_pool_id", poolProviderId);
            valreVoFragment.setArguments(bundle);
            return valreVoFragment;
        }
    }
}

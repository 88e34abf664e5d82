/*
 * Shows one newly added pool as a card with its name, URL and two action buttons. The factory puts
 * only the pool's coin id into the fragment arguments. onCreateView looks the pool up again in
 * CoinRegistry and wires the buttons to the static click handlers. Those handlers pass the pool to
 * the NewPoolListener held in a field. If the id is missing or unknown, the bare layout is
 * returned without text or click handling.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.format.CoinRegistry;
import app.format.WalletCoin;

public final class NewPoolFragment extends Fragment {

    /**
     * Kept as a plain field, not in the arguments, so it must be set by whoever creates the
     * fragment. While it is null, button clicks do nothing.
     */
    private NewPoolListener listener;

    public static final Companion factory = new Companion();

    public interface NewPoolListener {

        void onPrimaryClick(WalletCoin pool);

        void onSecondaryClick(WalletCoin pool);
    }

    public static final class Companion {

        private Companion() {
        }

        public final NewPoolFragment create(WalletCoin pool) {
            Intrinsics.checkNotNullParameter(pool, "pool");
            NewPoolFragment fragment = new NewPoolFragment();
            Bundle args = new Bundle();
            // Stores the id rather than the object, and the id is resolved back through
            // CoinRegistry.findById in onCreateView.
            args.putString("pool", pool.getCoinId());
            fragment.setArguments(args);
            return fragment;
        }
    }

    public final NewPoolListener getListener() {
        return listener;
    }

    public final void setListener(NewPoolListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.selrotor.miningpoolmonitor.R.layout.item_home_new_pool_item_layout, container, false);
        Bundle arguments = getArguments();
        String coinId = arguments != null ? arguments.getString("pool") : null;
        // Returning the inflated layout unchanged on these early exits leaves its placeholder
        // contents and gives no click listeners.
        if (coinId == null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return view;
        }
        WalletCoin pool = CoinRegistry.INSTANCE.findById(coinId);
        if (pool == null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return view;
        }
        TextView addPrimary = view.findViewById(com.selrotor.miningpoolmonitor.R.id.newPoolPrimaryAction);
        TextView addPool = view.findViewById(com.selrotor.miningpoolmonitor.R.id.newPoolSecondaryAction);
        TextView poolName = view.findViewById(com.selrotor.miningpoolmonitor.R.id.newPoolName);
        TextView poolUrl = view.findViewById(com.selrotor.miningpoolmonitor.R.id.newPoolUrl);
        // The lambdas capture the resolved pool, and the handlers read the listener only at click
        // time. A listener set after the view exists still receives clicks.
        addPrimary.setOnClickListener(v -> NewPoolFragment.handlePrimaryClick(this, pool, v));
        addPool.setOnClickListener(v -> NewPoolFragment.handleSecondaryClick(this, pool, v));
        poolName.setText(pool.getPool().getName());
        poolUrl.setText(pool.getPool().getUrl());
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    /**
     * Fetches the listener on each click and skips the call when none is set; handleSecondaryClick
     * does the same for the other button.
     */
    private static final void handlePrimaryClick(NewPoolFragment this$0, WalletCoin $pool, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($pool, "$newPool");
        NewPoolListener listener = this$0.getListener();
        if (listener != null) {
            listener.onPrimaryClick($pool);
        }
    }

    private static final void handleSecondaryClick(NewPoolFragment this$0, WalletCoin $pool, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($pool, "$newPool");
        NewPoolListener listener = this$0.getListener();
        if (listener != null) {
            listener.onSecondaryClick($pool);
        }
    }
}

/*
 * Binds PoolCoin values to RecyclerView rows that show a coin icon, name and payment option, and
 * forwards a tapped row's coin to the CoinSelectListener. The adapter owns a mutable copy of the
 * coins. setCoins replaces its contents and calls notifyDataSetChanged, which triggers a full
 * rebind in which onBindViewHolder reads the coin at each position.
 */
package app.wallet.ui3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pools2.PoolCoin;
import app.state.CoinIcons;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows one row per PoolCoin and reports taps to the listener.
 */
public final class CoinListAdapter extends RecyclerView.Adapter<CoinListAdapter.CoinViewHolder> {

    private final Context context;
    private final List<PoolCoin> coins;
    private final CoinSelectListener listener;

    public CoinListAdapter(Context context, List<PoolCoin> initialCoins, CoinSelectListener delegate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(initialCoins, "initialCoins");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = context;
        this.listener = delegate;
        // Copies the input into a new mutable list, so later changes to the caller's list do not
        // reach the adapter.
        this.coins = CollectionsKt.toMutableList(initialCoins);
    }

    /**
     * Returns the adapter's own list, not a copy; changing it without a notify call leaves the
     * rows out of step with the data.
     */
    public final List<PoolCoin> getCoins() {
        return coins;
    }

    public final CoinSelectListener getListener() {
        return listener;
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.add_wallet_wizard_coin_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CoinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PoolCoin coinType = coins.get(position);
        ImageView iconView = holder.getView().findViewById(R.id.coinIcon);
        // Looks up the icon by the wallet type's name and passes the unknown-coin drawable as the
        // fallback.
        int iconId = CoinIcons.INSTANCE.iconFor(coinType.getWalletType().getName(), R.drawable.ic_unknown_coin);
        iconView.setImageResource(iconId);
        TextView nameView = (TextView) holder.getView().findViewById(R.id.coinName);
        nameView.setText(coinType.getWalletType().getName());
        ((TextView) holder.getView().findViewById(R.id.paymentOptionLabel)).setText(coinType.getWalletType().getPaymentType().toString(context));
        TextView paymentOptionLabel = (TextView) holder.getView().findViewById(R.id.paymentOptionLabel);
        Intrinsics.checkNotNullExpressionValue(paymentOptionLabel, "holder.view.paymentOptionLabel");
        // When the payment type is UNKNOWN the label is set to GONE, so it takes no space.
        // Otherwise it is set VISIBLE, because a recycled row may have hidden it.
        int hasPaymentType = coinType.getWalletType().getPaymentType() != PaymentOption.UNKNOWN ? 1 : 0;
        paymentOptionLabel.setVisibility(hasPaymentType != 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled row reports the coin it was bound
        // to last.
        holder.getView().setOnClickListener(clicked -> CoinListAdapter.notifyCoinSelected(CoinListAdapter.this, coinType, clicked));
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    private static final void notifyCoinSelected(CoinListAdapter this$0, PoolCoin coinType, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(coinType, "$coinType");
        this$0.getListener().onCoinSelected(coinType);
    }

    public void setCoins(List<PoolCoin> newCoins) {
        Intrinsics.checkNotNullParameter(newCoins, "newCoins");
        // Clears before adding, so newCoins must not be the list returned by getCoins, or it would
        // be emptied first.
        coins.clear();
        coins.addAll(newCoins);
        notifyDataSetChanged();
    }

    public interface CoinSelectListener {
        public abstract void onCoinSelected(PoolCoin type);
    }
    public static final class CoinViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        public CoinViewHolder(View  view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public final View getView() {
            return this.view;
        }
    }
}

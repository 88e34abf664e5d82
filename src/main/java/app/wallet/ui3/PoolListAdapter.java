/*
 * Binds WalletCoin pools to RecyclerView rows that show the pool name, a details line and colored
 * badge chips, and passes a tapped pool to the PoolSelectListener. The adapter keeps its own
 * mutable copy of the pools, which setPools replaces before a full rebind. For each row, getBadges
 * derives the badges from the pool, and onBindViewHolder rebuilds the badge container from scratch
 * every time.
 */
package app.wallet.ui3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import ui.ViewExtensionsKt;

public final class PoolListAdapter extends RecyclerView.Adapter<PoolListAdapter.PoolViewHolder> {

    private final Context context;
    private final PoolSelectListener listener;
    private final LayoutInflater inflater;

    private final List<WalletCoin> pools;

    public static final class PoolViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        public PoolViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public final View getView() {
            return this.view;
        }
    }

    public interface PoolSelectListener {
        public abstract void onPoolSelected(WalletCoin poolProvider);
    }

    public PoolListAdapter(Context context, List<? extends WalletCoin> initialPools, PoolSelectListener delegate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(initialPools, "initialPools");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.context = context;
        this.listener = delegate;
        // Created once here and reused to inflate both rows and badge chips.
        this.inflater = LayoutInflater.from(context);
        // Copied into a new mutable list so that setPools can clear and refill it.
        this.pools = CollectionsKt.toMutableList(initialPools);
    }

    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public final List<WalletCoin> getPools() {
        return this.pools;
    }

    /**
     * Each badge carries a color int that is passed to setRoundedBackground as the chip's
     * background.
     */
    public static enum PoolBadge {
        NEW(-16711936),
        PARTNER(-3355444),
        PREMIUM(-256);

        private final int colorValue;

        private PoolBadge(int colorValue) {
            this.colorValue = colorValue;
        }

        public final int getColor() {
            return this.colorValue;
        }
    }

    @Override
    public PoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = this.inflater.inflate(R.layout.add_wallet_wizard_pool_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PoolViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final PoolViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        WalletCoin poolProvider = this.pools.get(position);
        TextView poolNameView = (TextView) holder.getView().findViewById(R.id.poolName);
        poolNameView.setText(poolProvider.getPool().getName());
        TextView detailsView = (TextView) holder.getView().findViewById(R.id.poolDetails);
        String poolDescription;
        // The details line is the URL alone when the pool lists no wallet types. Otherwise it uses
        // a format string with the URL and the count, singular for exactly one type. Example:
        // three types use pool_details_format_coins with the URL and 3.
        if (poolProvider.getWalletTypes().isEmpty()) {
            poolDescription = poolProvider.getPool().getUrl();
        } else {
            String format = poolProvider.getWalletTypes().size() == 1 ? this.context.getString(R.string.pool_details_format_coin) : this.context.getString(R.string.pool_details_format_coins);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(label)");
            // Arrays.copyOf with length 2 yields the same two arguments as the varargs array.
            poolDescription = String.format(format, Arrays.copyOf(new Object[]{poolProvider.getPool().getUrl(), poolProvider.getWalletTypes().size()}, 2));
            Intrinsics.checkNotNullExpressionValue(poolDescription, "java.lang.String.format(this, *args)");
        }
        detailsView.setText(poolDescription);
        final List<PoolBadge> badges = getBadges(poolProvider);
        // The container is emptied on every bind because a recycled row still holds chips from its
        // previous pool; without removeAllViews the chips would pile up.
        if (badges.isEmpty()) {
            ((LinearLayout) holder.getView().findViewById(R.id.poolLabels)).setVisibility(View.GONE);
            ((LinearLayout) holder.getView().findViewById(R.id.poolLabels)).removeAllViews();
        } else {
            ((LinearLayout) holder.getView().findViewById(R.id.poolLabels)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.getView().findViewById(R.id.poolLabels)).removeAllViews();
            Iterator<PoolBadge> badgeIterator = badges.iterator();
            while (badgeIterator.hasNext()) {
                PoolBadge currentBadge = badgeIterator.next();
                // Each chip is inflated against the container for its layout params but not
                // attached; it is added explicitly below.
                View view = getInflater().inflate(R.layout.pool_label_layout, (LinearLayout) holder.getView().findViewById(R.id.poolLabels), false);
                ((TextView) view.findViewById(R.id.poolLabelText)).setText(currentBadge.name());
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // The chip text is the enum constant's name, such as NEW, and the background is
                // rounded with radius 20 in the badge's color.
                ViewExtensionsKt.setRoundedBackground(view, 20.0f, currentBadge.getColor());
                ((LinearLayout) holder.getView().findViewById(R.id.poolLabels)).addView(view);
            }
        }
        // The click listener is reset on each bind, so a recycled row reports the pool it
        // currently shows.
        holder.getView().setOnClickListener(clicked -> PoolListAdapter.notifyPoolSelected(PoolListAdapter.this, poolProvider, clicked));
    }

    @Override
    public int getItemCount() {
        return this.pools.size();
    }

    public void setPools(List<? extends WalletCoin> allAvailablePools) {
        Intrinsics.checkNotNullParameter(allAvailablePools, "allAvailablePools");
        this.pools.clear();
        // Clears first, so passing the list returned by getPools would leave the adapter empty.
        this.pools.addAll(allAvailablePools);
        notifyDataSetChanged();
    }

    private static final void notifyPoolSelected(PoolListAdapter this$0, WalletCoin poolProvider, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(poolProvider, "$poolProvider");
        this$0.listener.onPoolSelected(poolProvider);
    }

    /**
     * Badges are added in a fixed order, NEW before PARTNER. A pool that synced recently and
     * supports balance gets both, and one with neither gets an empty list, which hides the
     * container.
     */
    private final List<PoolBadge> getBadges(WalletCoin pool) {
        List<PoolBadge> badges = new ArrayList<PoolBadge>();
        if (pool.isSyncedRecently()) {
            badges.add(PoolBadge.NEW);
        }
        if (pool.supportsBalance()) {
            badges.add(PoolBadge.PARTNER);
        }
        return badges;
    }
}

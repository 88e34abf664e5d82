/*
 * Shows a user's wallets in a RecyclerView, grouped under pool header rows. The constructor
 * flattens the wallet list once into items, a mix of PoolHeaderItem and WalletItem entries in
 * display order, and getItemCount, getItemViewType and onBindViewHolder all read that list by
 * position. Header rows use view type 0 and one layout, wallet rows type 1 and another. Tapping a
 * wallet row passes that wallet to the WalletClickListener given at construction, and rows whose
 * address is in selectedAddresses get a selected background.
 */
package wallet.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.state.CoinIcons;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pool.provider.fallback.DeactivatedWalletsPoolProvider;

public final class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.WalletViewHolder> {
    private final LayoutInflater inflater;
    /**
     * onBindViewHolder checks each wallet's address against this list with contains, a linear
     * search per bound row.
     */
    private final List<String> selectedAddresses = new ArrayList();
    /**
     * Assigned only in the constructor; no method in this class rebuilds it.
     */
    private List<? extends ListItem> items;
    private final WalletClickListener listener;
    private final Context context;

    public WalletListAdapter(Context context, List<Wallet> list, WalletClickListener walletClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "wallets");
        Intrinsics.checkNotNullParameter(walletClickListener, "poolAdapterListener");
        this.context = context;
        this.listener = walletClickListener;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        this.inflater = from;
        // Must run after context is assigned, since buildItems passes this.context to the header
        // it makes for inactive wallets.
        this.items = buildItems(list);
    }

    // Active wallets are listed under their pool's header, inactive ones under one shared header at the end.
    private final List<ListItem> buildItems(List<Wallet> list) {
        // Splits the wallets into lists keyed by their active value, keeping each wallet's
        // relative order within its list.
        LinkedHashMap byActive = new LinkedHashMap();
        for (Object wallet : list) {
            Object group = byActive.get(((Wallet) wallet).getActive());
            if (group == null) {
                group = new ArrayList();
                byActive.put(((Wallet) wallet).getActive(), group);
            }
            ((List) group).add(wallet);
        }
        // Active wallets are grouped again by pool provider id, and LinkedHashMap keeps providers
        // in the order their first wallet appears. For example, wallets A(p1), B(p2), C(p1) give
        // p1:[A, C] then p2:[B].
        List activeWallets = (List) byActive.get(Boolean.TRUE);
        Map walletsByProvider = null;
        if (activeWallets != null) {
            Map byProvider = new LinkedHashMap();
            for (Object activeWallet : activeWallets) {
                String poolProviderId = ((Wallet) activeWallet).getPoolProviderId();
                Object providerGroup = byProvider.get(poolProviderId);
                if (providerGroup == null) {
                    providerGroup = new ArrayList();
                    byProvider.put(poolProviderId, providerGroup);
                }
                ((List) providerGroup).add(activeWallet);
            }
            walletsByProvider = byProvider;
        }
        // With no active wallets the map is empty, so the loop below adds nothing and only the
        // inactive section can appear.
        if (walletsByProvider == null) {
            walletsByProvider = MapsKt.emptyMap();
        }
        List result = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        for (String providerId : (Set<String>) walletsByProvider.keySet()) {
            // A provider id the registry cannot resolve gets no header, but its wallets are still
            // added, directly after the previous section's rows.
            WalletCoin coin = CoinRegistry.INSTANCE.findById(providerId);
            if (coin != null) {
                result.add(new PoolHeaderItem(coin));
            }
            Iterable providerWallets = (Iterable) MapsKt.getValue(walletsByProvider, providerId);
            // collectionSizeOrDefault is only a capacity hint: the real size for a Collection, 10
            // otherwise.
            Collection walletItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(providerWallets, 10));
            Iterator iterator = providerWallets.iterator();
            while (iterator.hasNext()) {
                walletItems.add(new WalletItem((Wallet) iterator.next()));
            }
            result.addAll((List) walletItems);
        }
        List<Wallet> inactiveWallets = (List) byActive.get(Boolean.FALSE);
        if (inactiveWallets == null) {
            inactiveWallets = CollectionsKt.emptyList();
        }
        // The shared header is added only when at least one inactive wallet exists. Example:
        // A(active, p1), B(inactive), C(active, p2) gives header p1, A, header p2, C, shared
        // header, B.
        if (!inactiveWallets.isEmpty()) {
            result.add(new PoolHeaderItem(new DeactivatedWalletsPoolProvider(this.context)));
            Collection inactiveItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(inactiveWallets, 10));
            for (Wallet wallet : inactiveWallets) {
                inactiveItems.add(new WalletItem(wallet));
            }
            result.addAll((List) inactiveItems);
        }
        return result;
    }

    /**
     * Reached through the lambda set in onBindViewHolder; it hands the tapped row's Wallet to the
     * listener.
     */
    private static final void onWalletItemClick(WalletListAdapter walletListAdapter, WalletItem walletItem, View view) {
        Intrinsics.checkNotNullParameter(walletListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(walletItem, "$walletItem");
        walletListAdapter.listener.onWalletClick(walletItem.getWallet());
    }

    /**
     * Only wallet rows get a click listener, so header rows never trigger this.
     */
    public interface WalletClickListener {
        void onWalletClick(Wallet wallet);
    }

    /**
     * The header flag alone decides the view type and which cast and bind method onBindViewHolder
     * uses, so a PoolHeaderItem must carry true and a WalletItem false.
     */
    public static class ListItem {
        private final boolean header;

        /**
         * Mask 1 selects the default, so a plain ListItem() counts as a header.
         */
        public ListItem() {
            this(false, 1, (DefaultConstructorMarker) null);
        }

        public ListItem(boolean header) {
            this.header = header;
        }

        // Kotlin default-argument form: bit 0 of the mask selects the default value true
        public ListItem(boolean header, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? true : header);
        }

        public final boolean isHeader() {
            return this.header;
        }
    }

    /**
     * Equality and hash code follow the wrapped WalletCoin, so two headers for equal coins compare
     * equal.
     */
    public static final class PoolHeaderItem extends ListItem {
        private final WalletCoin poolItem;

        public PoolHeaderItem(WalletCoin walletCoin) {
            super(true);
            Intrinsics.checkNotNullParameter(walletCoin, "poolItem");
            this.poolItem = walletCoin;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PoolHeaderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.poolItem, ((PoolHeaderItem) obj).poolItem);
        }

        public final WalletCoin getPoolItem() {
            return this.poolItem;
        }

        @Override
        public int hashCode() {
            return this.poolItem.hashCode();
        }

        @Override
        public String toString() {
            return "PoolItem(poolItem=" + this.poolItem + ")";
        }
    }

    /**
     * Equality and hash code follow the wrapped Wallet's own equals and hashCode.
     */
    public static final class WalletItem extends ListItem {
        private final Wallet wallet;

        public WalletItem(Wallet wallet) {
            super(false);
            Intrinsics.checkNotNullParameter(wallet, "wallet");
            this.wallet = wallet;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WalletItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.wallet, ((WalletItem) obj).wallet);
        }

        public final Wallet getWallet() {
            return this.wallet;
        }

        @Override
        public int hashCode() {
            return this.wallet.hashCode();
        }

        @Override
        public String toString() {
            return "WalletItem(wallet=" + this.wallet + ")";
        }
    }

    /**
     * Each bind method looks up its views with findViewById on every call, so it has to be given
     * the layout that holds those ids.
     */
    public static final class WalletViewHolder extends RecyclerView.ViewHolder {
        public WalletViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        /**
         * Shows the pool's name and hides the secondary text line.
         */
        public final void bindPoolHeader(PoolHeaderItem poolHeaderItem) {
            Intrinsics.checkNotNullParameter(poolHeaderItem, "poolItem");
            ((TextView) this.itemView.findViewById(R.id.poolNameText)).setText(poolHeaderItem.getPoolItem().getPool().getName());
            ((TextView) this.itemView.findViewById(R.id.headerSecondaryText)).setVisibility(View.GONE);
        }

        /**
         * selected swaps the background between a drawable and a plain color resource. The coin
         * icon is looked up by the wallet's type name, with the unknown-coin drawable passed as
         * the fallback.
         */
        public final void bindWallet(WalletItem walletItem, boolean selected) {
            Intrinsics.checkNotNullParameter(walletItem, "walletItem");
            Wallet wallet = walletItem.getWallet();
            ((TextView) this.itemView.findViewById(R.id.walletNameText)).setText(wallet.nameFormatted());
            ((ConstraintLayout) this.itemView.findViewById(R.id.walletItemLayout)).setBackgroundResource(selected ? R.drawable.home_item_layout_selected_backgorund : R.color.home_item_layout_background);
            ((ImageView) this.itemView.findViewById(R.id.walletCoinIcon)).setImageResource(CoinIcons.INSTANCE.iconFor(wallet.getTypeName(), R.drawable.ic_unknown_coin));
        }
    }

    @Override
    public void onBindViewHolder(WalletViewHolder walletViewHolder, int i) {
        Intrinsics.checkNotNullParameter(walletViewHolder, "holder");
        ListItem listItem = this.items.get(i);
        if (listItem.isHeader()) {
            walletViewHolder.bindPoolHeader((PoolHeaderItem) listItem);
            return;
        }
        WalletItem walletItem = (WalletItem) listItem;
        walletViewHolder.bindWallet(walletItem, this.selectedAddresses.contains(walletItem.getWallet().getAddress()));
        // A new listener is set on each bind, so a recycled wallet row reports the wallet it now
        // shows. Header rows use a separate view type and so never reuse this view.
        walletViewHolder.itemView.setOnClickListener(view -> onWalletItemClick(this, walletItem, view));
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 0 means a header row and any other value a wallet row, matching
        // getItemViewType.
        int layoutId = R.layout.home_list_item_pool_layout;
        if (i != 0) {
            layoutId = R.layout.select_wallet_for_widget_layout;
        }
        // Passing false lets the RecyclerView attach the view itself; the parent is given only so
        // that layout params are resolved.
        View inflate = this.inflater.inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(layout, parent, false)");
        return new WalletViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The nested conditionals reduce to header ? 0 : 1, so a list of header, wallet, wallet
        // yields types 0, 1, 1.
        return (!this.items.get(i).isHeader() ? 1 : 0) != 0 ? 1 : 0;
    }
}

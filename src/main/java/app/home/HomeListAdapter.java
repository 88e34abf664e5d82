/*
 * Feeds a RecyclerView with a mixed home list of four row kinds: a carousel of new and promoted
 * pools, a release changelog, pool rows and wallet rows. Each row is a ListItem whose view type (1
 * to 4) picks the holder that onCreateViewHolder inflates. The rows are built by the Koin-provided
 * HomeListContent, from the new pool ids, the recently synced pools and the wallets. refreshItems
 * then compares them with the current list to decide what to redraw. A ViewMode of Normal,
 * Selecting or Locked decides what clicks do. Row actions go to the PoolAdapterListener, while
 * swipe and drag callbacks edit the items list in place.
 */
package app.home;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.analytics.Analytics;
import dialogs.WalletsViewModel;
import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.touch.TouchAdapter;
import app.util.UiUtilsKt;

import org.koin.core.Koin;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.activity.about.AboutActivity;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import org.koin.core.component.KoinComponent;

import home.wallet.ChangeLogViewHolder;
import home.wallet.PoolInfoViewHolder;
import home.wallet.PoolPromotionViewHolder;
import home.wallet.ScrollableItem;
import home.wallet.WalletListViewHolderListener;
import home.wallet.WalletViewHolder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

public final class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TouchAdapter, KoinComponent {
    private NativeAd nativeAd;
    /**
     * Resolved from Koin on first use through ViewModelLazy; it builds the row list and holds the
     * release flag, new pool ids, pools and wallets used by the changelog click.
     */
    private final Lazy viewModel$delegate;
    /**
     * Analytics instance resolved from Koin on first use; it receives the report for an unknown
     * view type and is passed to the share dialog.
     */
    private final Lazy crashLogger$delegate;
    private final FragmentActivity activity;
    private final Realm realm;
    /**
     * Passed unchanged, together with compact, to the promotion holder's bind.
     */
    private final int sortOrder;
    private final boolean compact;
    private final PoolAdapterListener poolListener;
    /**
     * Stays null until setNewPoolIds is called.
     */
    private List<String> newPoolIds;
    /**
     * Starts as an empty list; setWallets replaces it and rebuilds the rows.
     */
    private List<WalletsViewModel.WalletItem> wallets;
    /**
     * Fixed at construction to the registry coins that were synced recently; nothing here
     * refreshes it later.
     */
    private final List<WalletCoin> pools;
    /**
     * Rows currently shown, indexed by adapter position, so every change to it must be followed by
     * the matching notify call.
     */
    private List<ListItem> items;
    /**
     * Wallet ids chosen in Selecting mode; any move between Normal and Selecting empties it.
     */
    private final List<String> selectedIds;
    private ViewMode viewMode;
    /**
     * The promotion holder bound most recently; it is detached before another takes its place and
     * is asked for its scrolling state and indicator position.
     */
    private ScrollableItem activeHolder;

    /**
     * Three modes, each a single INSTANCE object, compared with areEqual throughout the adapter.
     */
    public static abstract class ViewMode {
        private ViewMode() {
        }

        public ViewMode(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Selecting extends ViewMode {
            public static final Selecting INSTANCE = new Selecting();

            private Selecting() {
                super();
            }
        }

        public static final class Normal extends ViewMode {
            public static final Normal INSTANCE = new Normal();

            private Normal() {
                super();
            }
        }

        public static final class Locked extends ViewMode {
            public static final Locked INSTANCE = new Locked();

            private Locked() {
                super();
            }
        }
    }

    /**
     * Receives the row clicks, selection changes and wallet request data that the adapter does not
     * handle itself.
     */
    public static interface PoolAdapterListener {
        public void onPoolClick(WalletCoin pool);

        public void onWalletOpen(Wallet wallet);

        public void onWalletRemove(String walletId);

        public void onWalletRequests(String walletId, List<? extends Request> list);

        public void onSelectionChanged(boolean isSelecting, int selectedCount);

        public void onValreVoClick(ValreVo valreVo);
    }

    /**
     * Base of every row: viewType is what getItemViewType returns and must match a case in
     * onCreateViewHolder, and getItemId backs the adapter's getItemId.
     */
    public static abstract class ListItem {
        private final int viewType;

        public abstract long getItemId();

        public ListItem(int viewType) {
            this.viewType = viewType;
        }

        public final int getViewType() {
            return this.viewType;
        }
    }

    /**
     * Carousel row, view type 1, holding the new pools and the promoted pool ids.
     */
    public static final class ScrollableItems extends ListItem {
        private final List<WalletCoin> newPools;
        private final List<String> promotedPools;

        @SuppressWarnings("unchecked")
        public ScrollableItems(List<? extends WalletCoin> newPools, List<String> promotedPools) {
            super(1);
            this.newPools = (List<WalletCoin>) newPools;
            this.promotedPools = promotedPools;
        }

        @Override
        public long getItemId() {
            // Adds both list hashes as a long, so two different pairs can share an id: hashes 5
            // and 7 give 12, as do 7 and 5.
            return (long) this.newPools.hashCode() + this.promotedPools.hashCode();
        }

        public final List<WalletCoin> getNewPools() {
            return this.newPools;
        }

        public final List<String> getPromotedPools() {
            return this.promotedPools;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ScrollableItems)) return false;
            ScrollableItems it = (ScrollableItems) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newPools, it.newPools)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.promotedPools, it.promotedPools)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.newPools.hashCode();
            result = result * 31 + this.promotedPools.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ScrollableItems(newPools=" + this.newPools + ", promotedPools=" + this.promotedPools + ")";
        }
    }

    /**
     * Changelog row, view type 2; its id is the hash of the changelog list.
     */
    public static final class ReleaseItem extends ListItem {
        private final List<String> changeLog;

        public ReleaseItem(List<String> changeLog) {
            super(2);
            this.changeLog = changeLog;
        }

        @Override
        public long getItemId() {
            return this.changeLog.hashCode();
        }

        public final List<String> getChangeLog() {
            return this.changeLog;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ReleaseItem)) return false;
            ReleaseItem it = (ReleaseItem) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.changeLog, it.changeLog)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.changeLog.hashCode();
        }

        @Override
        public String toString() {
            return "ReleaseItem(changeLog=" + this.changeLog + ")";
        }
    }

    /**
     * Pool row, view type 3, carrying its own id instead of one derived from the pool.
     */
    public static final class PoolItem extends ListItem {
        private final WalletCoin poolItem;
        private final long id;

        public PoolItem(WalletCoin poolItem, long id) {
            super(3);
            this.poolItem = poolItem;
            this.id = id;
        }

        // Default-argument constructor: bit 2 of the mask replaces the id with a random one.
        public PoolItem(WalletCoin poolItem, long id, int mask, DefaultConstructorMarker marker) {
            this(poolItem, (mask & 2) != 0 ? new Random().nextLong() : id);
        }

        @Override
        public long getItemId() {
            return this.id;
        }

        public final WalletCoin getPoolItem() {
            return this.poolItem;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PoolItem)) return false;
            PoolItem it = (PoolItem) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.poolItem, it.poolItem)) return false;
            if (this.id != it.id) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.poolItem.hashCode();
            result = result * 31 + Long.hashCode(this.id);
            return result;
        }

        @Override
        public String toString() {
            return "PoolItem(poolItem=" + this.poolItem + ", id=" + this.id + ")";
        }
    }

    /**
     * Wallet row, view type 4; its id comes from the wallet's getId, while selection works with
     * getWalletId.
     */
    public static final class WalletItem extends ListItem {
        private final WalletsViewModel.WalletItem wallet;

        public WalletItem(WalletsViewModel.WalletItem wallet) {
            super(4);
            this.wallet = wallet;
        }

        @Override
        public long getItemId() {
            return this.wallet.getWallet().getId().hashCode();
        }

        public final WalletsViewModel.WalletItem getWallet() {
            return this.wallet;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WalletItem)) return false;
            WalletItem it = (WalletItem) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.wallet, it.wallet)) return false;
            return true;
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
     * Both lazies use SYNCHRONIZED, so each Koin lookup runs only once even if first touched from
     * several threads. items stays empty until a setter calls refreshItems.
     */
    public HomeListAdapter(FragmentActivity activity, Realm realm, int sortOrder, boolean compact, PoolAdapterListener poolAdapterListener) {
        super();
        this.activity = activity;
        this.realm = realm;
        this.sortOrder = sortOrder;
        this.compact = compact;
        this.poolListener = poolAdapterListener;
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLazy(this, null, null));
        this.crashLogger$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CrashLoggerLazy(this, null, null));
        this.wallets = CollectionsKt.emptyList();
        // Keeps only the registry coins whose isSyncedRecently is true; with three registered
        // coins of which one was synced recently, pools holds that one coin.
        Iterable coins = CoinRegistry.INSTANCE.getCoins();
        List<WalletCoin> syncedPools = new ArrayList<>();
        for (Object coin : coins) {
            if (((WalletCoin) coin).isSyncedRecently()) {
                syncedPools.add((WalletCoin) coin);
            }
        }
        this.pools = syncedPools;
        // Mutable lists, because swipe, drag and selection change them in place.
        this.items = (List) new ArrayList();
        this.selectedIds = (List) new ArrayList();
        this.viewMode = ViewMode.Normal.INSTANCE;
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    /**
     * Reports the indicator position of the active promotion holder, or 0 before any carousel row
     * has been bound.
     */
    public final int getPoolCount() {
        ScrollableItem it = this.activeHolder;
        return it == null ? 0 : it.getIndicatorPosition();
    }

    /**
     * Returns the adapter's own list, so callers see later selection changes.
     */
    public final List<String> getSelectedIds() {
        return this.selectedIds;
    }

    /**
     * Collects getWalletId of each wallet row in list order; empty when no wallet rows are shown.
     */
    public final List<String> getAllWalletIds() {
        List<WalletItem> walletItems = new ArrayList<>();
        for (Object item : this.items) {
            if (item instanceof WalletItem) {
                walletItems.add((WalletItem) item);
            }
        }
        List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(walletItems, 10));
        for (WalletItem walletItem : walletItems) {
            ids.add(walletItem.getWallet().getWalletId());
        }
        return ids;
    }

    /**
     * True only when a promotion holder is bound and it reports that it is scrolling.
     */
    public final boolean isScrolling() {
        ScrollableItem it;
        ScrollableItem t = this.activeHolder;
        if (t == null) {
            it = (ScrollableItem) null;
        } else {
            it = t.isScrolling() ? t : null;
        }
        return it != null;
    }

    /**
     * Uses only the first selected id. It finds the wallet row with that id and returns its
     * wallet's active flag, or false when no row matches or the wallet is null.
     */
    public final boolean isSelectedWalletActive() {
        List<WalletItem> walletItems = new ArrayList<>();
        for (Object item : this.items) {
            if (item instanceof WalletItem) {
                walletItems.add((WalletItem) item);
            }
        }
        WalletItem selectedItem = null;
        for (WalletItem walletItem : walletItems) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(walletItem.getWallet().getWalletId(), CollectionsKt.firstOrNull(this.selectedIds))) {
                selectedItem = walletItem;
                break;
            }
        }
        Wallet wallet;
        if (selectedItem == null) {
            wallet = (Wallet) null;
        } else {
            wallet = selectedItem.getWallet().getWallet();
        }
        if (wallet == null) {
            return false;
        }
        return wallet.getActive();
    }

    public final boolean isPoolItem(int position) {
        // Pool rows are the rows with view type 3.
        if (getItemViewType(position) == 3) {
            return true;
        }
        return false;
    }

    /**
     * The native ad of the list, null when none loaded.
     */
    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }

    /**
     * Entering Locked, or leaving it, rebuilds the rows through refreshItems, because Locked drops
     * pool rows. A move between Normal and Selecting keeps the rows and only clears the selection.
     * Any other value, null included, is ignored.
     */
    public final void setViewMode(ViewMode viewMode) {
        ViewMode.Locked locked = ViewMode.Locked.INSTANCE;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(viewMode, locked)) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(viewMode, ViewMode.Selecting.INSTANCE) && !kotlin.jvm.internal.Intrinsics.areEqual(viewMode, ViewMode.Normal.INSTANCE)) {
                return;
            }
            // Switching between normal and selecting only redraws the previously selected wallets.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.viewMode, locked)) {
                // Computed before the mode changes, because it compares old and new: Selecting to
                // Normal gives true, Normal to Selecting gives false.
                boolean selectionEnded = kotlin.jvm.internal.Intrinsics.areEqual(this.viewMode, ViewMode.Selecting.INSTANCE) && kotlin.jvm.internal.Intrinsics.areEqual(viewMode, ViewMode.Normal.INSTANCE);
                // Runs even for Normal to Normal, so the selection is always emptied on these
                // moves.
                deselectRemovedWallets();
                this.viewMode = viewMode;
                // The listener learns that the selection ended, also when the last wallet is
                // unselected.
                if (selectionEnded) {
                    this.poolListener.onSelectionChanged(false, 0);
                }
                return;
            }
        }
        this.viewMode = viewMode;
        refreshItems();
    }

    /**
     * The list is stored as given, null included, and passed to buildItems unless the mode is
     * Locked.
     */
    public final void setNewPoolIds(List<String> newPoolIds) {
        this.newPoolIds = newPoolIds;
        refreshItems();
    }

    public final void setWallets(List<WalletsViewModel.WalletItem> value) {
        this.wallets = value;
        refreshItems();
    }

    /**
     * Redraws every wallet row whose getWalletId equals uniqueId; if no row matches, nothing is
     * redrawn.
     */
    public final void notifyWalletChanged(String uniqueId) {
        int position = 0;
        for (ListItem item : this.items) {
            int nextPosition = position + 1;
            // The guard trips only if position has gone negative, which takes more than
            // Integer.MAX_VALUE rows.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (item instanceof WalletItem && kotlin.jvm.internal.Intrinsics.areEqual(((WalletItem) item).getWallet().getWalletId(), uniqueId)) {
                notifyItemChanged(position);
            }
            position = nextPosition;
        }
    }

    /**
     * Ignored outside Selecting. It adds or removes the wallet id, and removing the last id
     * switches back to Normal, which tells the listener the selection ended. The row at position
     * is redrawn in both cases.
     */
    public final void toggleSelection(WalletItem item, int position) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.viewMode, ViewMode.Selecting.INSTANCE)) {
            return;
        }
        if (this.selectedIds.contains(item.getWallet().getWalletId())) {
            this.selectedIds.remove(item.getWallet().getWalletId());
        } else {
            this.selectedIds.add(item.getWallet().getWalletId());
        }
        if (this.selectedIds.isEmpty()) {
            setViewMode(ViewMode.Normal.INSTANCE);
        }
        notifyItemChanged(position);
    }

    /**
     * Detaches the current promotion holder, if any, but keeps the reference in activeHolder.
     */
    public final void detachHolder() {
        ScrollableItem activeHolder = this.activeHolder;
        if (activeHolder != null) {
            activeHolder.detach();
        }
    }

    @Override
    public void onItemSwiped(int position) {
        // Only items changes. The next refreshItems rebuilds from the stored data and shows the
        // row again if its source data is still there.
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Moves one row by swapping it with each neighbour in turn, so the rows between keep their
     * order. From 1 to 3 swaps 1-2 then 2-3; from 3 to 1 swaps 3-2 then 2-1; equal positions swap
     * nothing. Always returns true.
     */
    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        int currentPosition;
        if (fromPosition < toPosition) {
            currentPosition = fromPosition;
            if (currentPosition < toPosition) {
                do {
                    java.util.Collections.swap(this.items, currentPosition, currentPosition + 1);
                    currentPosition++;
                } while (currentPosition < toPosition);
            }
        } else if (toPosition + 1 <= fromPosition) {
            currentPosition = fromPosition;
            while (true) {
                java.util.Collections.swap(this.items, currentPosition, currentPosition - 1);
                if (currentPosition == toPosition + 1) {
                    break;
                }
                currentPosition--;
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row's own id, as defined by each ListItem subclass.
        return this.items.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    /**
     * Maps view types 1 to 4 to their holders and layouts; any other type leaves it null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder it = null;
        switch (viewType) {
            case 1:
                it = new PoolPromotionViewHolder(UiUtilsKt.inflateLayout(parent, R.layout.home_list_item_promoted_pool_layout));
                break;
            case 2:
                it = new ChangeLogViewHolder(UiUtilsKt.inflateLayout(parent, R.layout.home_list_item_release_log_layout));
                break;
            case 3:
                it = new PoolInfoViewHolder(UiUtilsKt.inflateLayout(parent, R.layout.home_list_item_pool_layout));
                break;
            case 4:
                it = new WalletViewHolder(UiUtilsKt.inflateLayout(parent, R.layout.item_home_wallet_list_item_layout));
                break;
        }
        // An unknown type is reported to analytics wrapped in a new Exception before being thrown,
        // so the report is sent before the crash.
        if (it == null) {
            RuntimeException t = new RuntimeException("Item holder is not implemented. Please contact support team.");
            Analytics.DefaultImpls.reportException$default(getCrashLogger(), null, new Exception(t), 1, null);
            throw t;
        }
        return it;
    }

    /**
     * Casts the holder according to the row's class; this holds only because onCreateViewHolder
     * built the holder from the same row's view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = this.items.get(position);
        if (item instanceof ReleaseItem) {
            ((ChangeLogViewHolder) holder).bindChanges(((ReleaseItem) item).getChangeLog(), new ChangeLogViewHolder.ChangeLogClickListener() {
                @Override
                public void onChangesClicked(List<String> changes) {
                    // Hides the release row in the view model and rebuilds items directly, without
                    // the diff in refreshItems. New pool ids, pools and wallets come from the view
                    // model, not from this adapter's fields. The whole list is then redrawn and
                    // the full changelog is shown.
                    HomeListAdapter.access$getViewModel(HomeListAdapter.this).setShowRelease(false);
                    HomeListAdapter.access$setItems$p(HomeListAdapter.this, CollectionsKt.toMutableList(HomeListAdapter.access$getViewModel(HomeListAdapter.this).buildItems(kotlin.jvm.internal.Intrinsics.areEqual(HomeListAdapter.access$getViewMode$p(HomeListAdapter.this), ViewMode.Locked.INSTANCE), HomeListAdapter.access$getViewModel(HomeListAdapter.this).getNewPoolIds(), HomeListAdapter.access$getViewModel(HomeListAdapter.this).getNewPools(), HomeListAdapter.access$getViewModel(HomeListAdapter.this).getWallets())));
                    HomeListAdapter.this.notifyDataSetChanged();
                    ((ChangeLogViewHolder) holder).showFullChangelog(HomeListAdapter.this.getActivity(), changes);
                }
            });
        } else if (item instanceof ScrollableItems) {
            PoolPromotionViewHolder promoHolder = (PoolPromotionViewHolder) holder;
            // Only one promotion holder is tracked, so the previous one is detached before this
            // holder replaces it.
            ScrollableItem scrollableItem = this.activeHolder;
            if (scrollableItem != null) {
                scrollableItem.detach();
            }
            this.activeHolder = (ScrollableItem) holder;
            promoHolder.bind(((ScrollableItems) item).getNewPools(), ((ScrollableItems) item).getPromotedPools(), this.activity, this.sortOrder, this.compact, new PoolPagerAdapter.PagerListener() {
                @Override
                public void onPrimaryClick(WalletCoin pool) {
                    // Builds a store link from the app's package name and formats it, with the
                    // pool name, into the share_pool_is_integrated text for the share dialog.
                    String downloadUrl = "https://play.google.com/store/apps/details?id=" + HomeListAdapter.this.getActivity().getPackageName();
                    String string = HomeListAdapter.this.getActivity().getString(R.string.share_pool_is_integrated);
                    String format = String.format(string, Arrays.copyOf(new Object[]{pool.getPool().getName(), downloadUrl}, 2));
                    AboutActivity.Companion.showShare(HomeListAdapter.this.getActivity(), format, HomeListAdapter.access$getCrashLogger(HomeListAdapter.this));
                }

                @Override
                public void onSecondaryClick(WalletCoin pool) {
                    HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onPoolClick(pool);
                }

                @Override
                public void onValreVoSelected(ValreVo pool) {
                    HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onValreVoClick(pool);
                }
            });
        } else if (item instanceof PoolItem) {
            ((PoolInfoViewHolder) holder).bind((PoolItem) item);
        } else if (item instanceof WalletItem) {
            WalletViewHolder walletHolder = (WalletViewHolder) holder;
            // The row is drawn as selected when its getWalletId is in selectedIds.
            walletHolder.bind((WalletItem) item, this.selectedIds.contains(((WalletItem) item).getWallet().getWalletId()), new WalletListViewHolderListener() {
                @Override
                public void onWalletClicked() {
                    // In Selecting, a click toggles the wallet and reports the new count only if
                    // still selecting. A last deselection switches to Normal instead, and that
                    // switch reports false and 0.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(HomeListAdapter.access$getViewMode$p(HomeListAdapter.this), ViewMode.Selecting.INSTANCE)) {
                        HomeListAdapter.this.toggleSelection((WalletItem) item, position);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(HomeListAdapter.access$getViewMode$p(HomeListAdapter.this), ViewMode.Selecting.INSTANCE)) {
                            HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onSelectionChanged(true, HomeListAdapter.access$getSelectedIds$p(HomeListAdapter.this).size());
                        }
                    } else {
                        HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onWalletOpen(((WalletItem) item).getWallet().getWallet());
                    }
                }

                @Override
                public void onWalletSelected(String walletId) {
                    // Forwards the wallet id to the listener as a removal request.
                    HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onWalletRemove(walletId);
                }

                @Override
                public void onRequestsLoaded(String walletId, List<? extends Request> list) {
                    HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onWalletRequests(walletId, list);
                }

                @Override
                public void onWalletLongClicked() {
                    // Ignored in Locked. From Normal it first enters Selecting and then toggles
                    // this wallet, so the long-pressed wallet becomes the first selected one. The
                    // count is reported only while still in Selecting.
                    ViewMode mode = HomeListAdapter.access$getViewMode$p(HomeListAdapter.this);
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, ViewMode.Locked.INSTANCE)) {
                        ViewMode.Selecting selecting = ViewMode.Selecting.INSTANCE;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, selecting)) {
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, ViewMode.Normal.INSTANCE)) {
                                return;
                            }
                            HomeListAdapter.this.setViewMode(selecting);
                        }
                        HomeListAdapter.this.toggleSelection((WalletItem) item, position);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(HomeListAdapter.access$getViewMode$p(HomeListAdapter.this), selecting)) {
                            HomeListAdapter.access$getPoolListener(HomeListAdapter.this).onSelectionChanged(true, HomeListAdapter.access$getSelectedIds$p(HomeListAdapter.this).size());
                        }
                    }
                }
            });
            // Rows are clickable only in Normal mode.
            walletHolder.setItemClickable(kotlin.jvm.internal.Intrinsics.areEqual(this.viewMode, ViewMode.Normal.INSTANCE));
        }
    }

    // Clears the selection and redraws the wallets that were selected.
    private final void deselectRemovedWallets() {
        // A copy is needed because selectedIds is cleared before the rows are matched.
        List<String> previouslySelected = new ArrayList<>();
        previouslySelected.addAll(this.selectedIds);
        this.selectedIds.clear();
        int position = 0;
        for (ListItem item : this.items) {
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Rows are matched on the wallet's getId.
            if (item instanceof WalletItem && previouslySelected.contains(((WalletItem) item).getWallet().getWallet().getId())) {
                notifyItemChanged(position);
            }
            position = nextPosition;
        }
    }

    /**
     * The first call resolves from Koin; later calls return the same instance.
     */
    private final Analytics getCrashLogger() {
        return (Analytics) this.crashLogger$delegate.getValue();
    }

    private final HomeListContent getViewModel() {
        return (HomeListContent) this.viewModel$delegate.getValue();
    }

    /**
     * Locked passes empty new pool ids and pools to buildItems. Same-size lists are compared
     * position by position, and only the differing rows are redrawn. Any size change reloads the
     * whole list, since positions cannot be matched.
     */
    private final void refreshItems() {
        boolean locked = kotlin.jvm.internal.Intrinsics.areEqual(this.viewMode, ViewMode.Locked.INSTANCE);
        List ids = locked ? CollectionsKt.emptyList() : this.newPoolIds;
        List pool = locked ? CollectionsKt.emptyList() : this.pools;
        // buildItems also gets the Locked flag, so it can change the rows for that mode beyond the
        // emptied pool lists.
        List<ListItem> items = getViewModel().buildItems(locked, ids, pool, this.wallets);
        // Example: five old and five new rows where only row 2 differs redraw row 2 alone; five
        // old and six new rows reload everything.
        if (this.items.size() == items.size()) {
            // Same size: only the positions whose item changed are redrawn.
            List<Integer> output = new ArrayList<>();
            int index = 0;
            for (ListItem oldItem : this.items) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(oldItem, items.get(index))) {
                    output.add(Integer.valueOf(index));
                }
                index = nextIndex;
            }
            // items is replaced before any notify call, so bind calls read the new rows.
            this.items = CollectionsKt.toMutableList(items);
            for (Integer changedPosition : output) {
                int position = changedPosition.intValue();
                Log.d("HomeListAdapter", "invalidate item " + position + " " + this.items.get(position));
                notifyItemChanged(position);
            }
        } else {
            Log.d("HomeListAdapter", "invalidate all items " + items);
            this.items = CollectionsKt.toMutableList(items);
            notifyDataSetChanged();
        }
    }

    /**
     * These static accessors give the anonymous listeners in onBindViewHolder access to private
     * members.
     */
    public static final Analytics access$getCrashLogger(HomeListAdapter item) {
        return item.getCrashLogger();
    }

    public static final HomeListContent access$getViewModel(HomeListAdapter item) {
        return item.getViewModel();
    }

    public static final PoolAdapterListener access$getPoolListener(HomeListAdapter item) {
        return item.poolListener;
    }

    public static final List access$getSelectedIds$p(HomeListAdapter item) {
        return item.selectedIds;
    }

    public static final ViewMode access$getViewMode$p(HomeListAdapter item) {
        return item.viewMode;
    }

    /**
     * Replaces items without any notify call, so the caller has to notify afterwards.
     */
    public static final void access$setItems$p(HomeListAdapter item, List list) {
        item.items = list;
    }
}

/*
 * Binds one wallet row of the home list: icon, name, selection highlight and click handlers, then
 * stats and price according to the wallet's UiState. bind stores the listener, wires the handlers
 * and calls showViews. showViews runs updateState to switch between the shimmer, info and failure
 * panels, and only for a Ready state passes stats and the offline price history through two local
 * callbacks into bindStats and bindPrice. Every handled state in updateState hides the price
 * views, so the price callback must run after it to show them again. The RequestsCache is resolved
 * lazily through Koin on the first requests-button click.
 */
package home.wallet;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.analytics.RequestsCache;
import app.format.FormatUtils;
import app.home.HomeListAdapter;
import app.rate.Currency;
import app.state2.PriceHistory;
import app.state2.UiState;
import app.state.CoinIcons;
import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;
import com.selrotor.miningpoolmonitor.data.entity.Price;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.facebook.shimmer.ShimmerFrameLayout;

import dialogs.WalletsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.LifecycleViewHolder;

import java.util.Arrays;
import java.util.List;

public final class WalletViewHolder extends LifecycleViewHolder implements org.koin.core.component.KoinComponent {

    /**
     * Lazy that resolves the RequestsCache from Koin once, on the first getValue; SYNCHRONIZED
     * mode makes concurrent first reads share a single resolution.
     */
    private final Lazy walletService$delegate;

    /**
     * Listener from the latest bind. The select button reads this field at click time, whereas the
     * other handlers capture the listener passed to that bind call.
     */
    private WalletListViewHolderListener listener;

    public WalletViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // A null qualifier and null parameters make the lookup depend only on the RequestsCache
        // type.
        this.walletService$delegate = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new WalletViewHolderLazy(this, null, null));
    }

    /**
     * Static bridge so the local callback classes in bind can reach the private bindStats; str is
     * passed on for hashrate formatting.
     */
    public static final void showStats(WalletViewHolder walletViewHolder, Stats stats, String str) {
        walletViewHolder.bindStats(stats, str);
    }

    /**
     * Static bridge letting the price callback reach the private bindPrice.
     */
    public static final void showPrice(WalletViewHolder walletViewHolder, PriceHistory priceHistory) {
        walletViewHolder.bindPrice(priceHistory);
    }

    private static final void bind$lambda1(WalletListViewHolderListener walletListViewHolderListener, View view) {
        Intrinsics.checkNotNullParameter(walletListViewHolderListener, "$walletListViewHolderListener");
        walletListViewHolderListener.onWalletClicked();
    }

    private static final boolean bind$lambda2(WalletListViewHolderListener walletListViewHolderListener, View view) {
        Intrinsics.checkNotNullParameter(walletListViewHolderListener, "$walletListViewHolderListener");
        walletListViewHolderListener.onWalletLongClicked();
        // Returning true tells Android the long click was consumed, so no ordinary click follows
        // it.
        return true;
    }

    private static final void bind$lambda3(WalletViewHolder walletViewHolder, WalletsViewModel.WalletItem walletItem, View view) {
        Intrinsics.checkNotNullParameter(walletViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(walletItem, "$wallet");
        WalletListViewHolderListener walletListViewHolderListener = walletViewHolder.listener;
        // The null check covers a holder whose bind has not yet run; after bind the field holds
        // the latest listener.
        if (walletListViewHolderListener != null) {
            walletListViewHolderListener.onWalletSelected(walletItem.getWalletId());
        }
    }

    private static final void bind$lambda4(WalletViewHolder walletViewHolder, WalletsViewModel.WalletItem walletItem, WalletListViewHolderListener walletListViewHolderListener, View view) {
        Intrinsics.checkNotNullParameter(walletViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(walletItem, "$wallet");
        Intrinsics.checkNotNullParameter(walletListViewHolderListener, "$walletListViewHolderListener");
        String walletId = walletItem.getWalletId();
        // Reads the requests cached for this wallet id synchronously during the click, leaving the
        // second lookup argument at its default, then hands the id and list to the listener.
        List requests = RequestsCache.DefaultImpls.get$default(
                walletViewHolder.getWalletService(), walletId, null, 2, null);
        walletListViewHolderListener.onRequestsLoaded(walletId, requests);
    }

    // Non-zero values up to 9 get 5 decimals, zero and larger values get 3
    private final int decimalPlaces(float f) {
        // E.g. 0.5 and -2 give 5 places, while 0 and 12.3 give 3.
        if (f == 0.0f || f > 9.0f) {
            return 3;
        }
        return 5;
    }

    private final RequestsCache getWalletService() {
        return (RequestsCache) this.walletService$delegate.getValue();
    }

    /**
     * A wallet counts as working when it has a positive hashrate or at least one worker and the
     * stats are marked updated. E.g. hashrate 0 with two workers and updated gives true; hashrate
     * 5 with isUpdated false gives false.
     */
    private final boolean hasValidStats(Stats stats) {
        return (stats.getHashrate() > 0.0f || !stats.getWorkers().isEmpty()) && stats.isUpdated();
    }

    /**
     * Working wallets get the normal card color and white text, and others get the not-working
     * card color and dark gray text; text colors are set first via setTextColors.
     */
    private final void applyBackground(boolean z) {
        setTextColors(z);
        int i = z ? R.color.home_item_layout_background
                : R.color.home_item_layout_background_not_working;
        int color = ContextCompat.getColor(this.itemView.getContext(), i);
        ((CardView) this.itemView.findViewById(R.id.cardView)).setCardBackgroundColor(color);
    }

    /**
     * Only the name, hashrate and workers texts are recolored; balance and price texts are not
     * touched here.
     */
    private final void setTextColors(boolean z) {
        int i = z ? android.R.color.white : android.R.color.darker_gray;
        int color = ContextCompat.getColor(this.itemView.getContext(), i);
        ((TextView) this.itemView.findViewById(R.id.walletName)).setTextColor(color);
        ((TextView) this.itemView.findViewById(R.id.hashrateLabel)).setTextColor(color);
        ((TextView) this.itemView.findViewById(R.id.hashrate)).setTextColor(color);
        ((TextView) this.itemView.findViewById(R.id.workersLabel)).setTextColor(color);
        ((TextView) this.itemView.findViewById(R.id.workers)).setTextColor(color);
    }

    /**
     * A null argument leaves that group of views unchanged, so callers can toggle just the price
     * text or just the diff icon and text; e.g. (null, TRUE) shows only the diff views.
     */
    private final void setPriceVisibility(Boolean bool, Boolean bool2) {
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            TextView textView = (TextView) this.itemView.findViewById(R.id.price);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.price");
            setViewVisible(textView, booleanValue);
        }
        if (bool2 != null) {
            boolean booleanValue2 = bool2.booleanValue();
            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.priceDiffIcon);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.priceDiffIcon");
            setViewVisible(imageView, booleanValue2);
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.priceDiff);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.priceDiff");
            setViewVisible(textView2, booleanValue2);
        }
    }

    /**
     * Hashrate is hidden when it equals the StatsDb no-data value and is otherwise formatted with
     * str; the worker count is written in every case. Balance comes from balanceUnpaid when it
     * holds data, else from the first balanceExtended entry with its type as label; with neither,
     * the balance views are hidden.
     */
    private final void bindStats(Stats stats, String str) {
        float hashrate = stats.getHashrate();
        if (hashrate == StatsDb.Companion.getNoDataFloat()) {
            ((TextView) this.itemView.findViewById(R.id.hashrateLabel)).setVisibility(8);
            ((TextView) this.itemView.findViewById(R.id.hashrate)).setVisibility(8);
        } else {
            ((TextView) this.itemView.findViewById(R.id.hashrateLabel)).setVisibility(0);
            ((TextView) this.itemView.findViewById(R.id.hashrate)).setVisibility(0);
            ((TextView) this.itemView.findViewById(R.id.hashrate)).setText(FormatUtils.INSTANCE.formatFloatWithUnit(stats.getHashrate(), str));
        }
        ((TextView) this.itemView.findViewById(R.id.workers)).setText(String.valueOf(stats.getWorkers().size()));
        // The unpaid balance takes precedence over the extended list whenever it is not the
        // no-data value.
        if (stats.getBalanceUnpaid() != StatsDb.Companion.getNoDataFloat()) {
            ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setVisibility(0);
            ((TextView) this.itemView.findViewById(R.id.balance)).setVisibility(0);
            ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setText(R.string.balance);
            ((TextView) this.itemView.findViewById(R.id.balance)).setText(NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), decimalPlaces(stats.getBalanceUnpaid())));
        } else if (stats.getBalanceExtended().isEmpty()) {
            ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setVisibility(8);
            ((TextView) this.itemView.findViewById(R.id.balance)).setVisibility(8);
        } else {
            // Only the first extended balance is shown; a null first element falls through to
            // hiding the balance views.
            BalanceExtended balanceExtended = (BalanceExtended) CollectionsKt.firstOrNull(stats.getBalanceExtended());
            if (balanceExtended != null) {
                ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setVisibility(0);
                ((TextView) this.itemView.findViewById(R.id.balance)).setVisibility(0);
                ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setText(balanceExtended.getType());
                ((TextView) this.itemView.findViewById(R.id.balance)).setText(NumberFormatter.Companion.formatFloat(balanceExtended.getBalanceUnpaid(), decimalPlaces(balanceExtended.getBalanceUnpaid())));
            } else {
                ((TextView) this.itemView.findViewById(R.id.balanceLabel)).setVisibility(8);
                ((TextView) this.itemView.findViewById(R.id.balance)).setVisibility(8);
            }
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no layout space; the
     * same literals appear in bindStats.
     */
    private final void setViewVisible(View view, boolean z) {
        view.setVisibility(z ? 0 : 8);
    }

    /**
     * price is the current value and price2 the previous one, which may be null.
     */
    private final void bindPriceDiff(Price price, Price price2) {
        Boolean bool;
        boolean z = false;
        // The diff is shown only when a previous price exists and differs exactly from the current
        // one. Otherwise the icon and text are hidden.
        if (price2 != null && price2.getPrice() != price.getPrice()) {
            z = true;
        }
        if (z) {
            // The result is 100 minus the previous price as a percentage of the current one.
            // Current 200 and previous 100 give 100 - 50 = 50, shown with 2 decimals and the up
            // icon; current 100 and previous 200 give -100 and the down icon.
            float price3 = 100 - ((price2.getPrice() * 100) / price.getPrice());
            String formatFloat = NumberFormatter.Companion.formatFloat(price3, 2);
            TextView textView = (TextView) this.itemView.findViewById(R.id.priceDiff);
            // %% yields a literal percent sign after the formatted number.
            String format = String.format("%s%%", Arrays.copyOf(new Object[]{formatFloat}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            textView.setText(format);
            ((ImageView) this.itemView.findViewById(R.id.priceDiffIcon)).setImageResource(price3 > 0.0f ? R.drawable.ic_price_up : R.drawable.ic_price_down);
            bool = Boolean.TRUE;
        } else {
            bool = Boolean.FALSE;
        }
        // Only the diff views are toggled; the price text visibility set by bindPrice is left
        // alone.
        setPriceVisibility(null, bool);
    }

    private final void bindPrice(PriceHistory priceHistory) {
        // No price history hides both the price text and the diff views.
        if (priceHistory == null) {
            setPriceVisibility(Boolean.FALSE, Boolean.FALSE);
            return;
        }
        // The price text is made visible first; an unusable currency hides it again below, while
        // the diff views keep the state updateState left them in.
        setPriceVisibility(Boolean.TRUE, null);
        // The currency code is taken from the newest price.
        String currency2 = priceHistory.getPrice().getCurrency();
        Currency currency = null;
        try {
            // Enum.valueOf matches the code against Currency constant names exactly, case
            // included; an unknown name throws IllegalArgumentException and leaves currency null.
            currency = Enum.valueOf(Currency.class, currency2);
        } catch (IllegalArgumentException e) {
            // unknown currency code: no symbol to show
        }
        String symbol = currency != null ? currency.getSymbol() : null;
        // Without a symbol the price text is hidden and the diff is never computed.
        if (symbol == null) {
            setPriceVisibility(Boolean.FALSE, null);
            return;
        }
        TextView textView = (TextView) this.itemView.findViewById(R.id.price);
        // The text is the symbol, a space and the float in Float.toString form; e.g. symbol "$"
        // and 1.5f give "$ 1.5".
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{symbol, Float.valueOf(priceHistory.getPrice().getPrice())}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        textView.setText(format);
        // The diff compares the newest price with the previous one, which may be null and then
        // hides the diff views.
        bindPriceDiff(priceHistory.getPrice(), priceHistory.getPreviousPrice());
    }

    /**
     * Visibility and animation switch together, so a hidden shimmer is also stopped.
     */
    private final void setShimmerState(ShimmerFrameLayout shimmerFrameLayout, boolean z) {
        setViewVisible(shimmerFrameLayout, z);
        if (z) {
            shimmerFrameLayout.startShimmer();
        } else {
            shimmerFrameLayout.stopShimmer();
        }
    }

    /**
     * Only Ready triggers the callbacks, and only after updateState, because updateState hides the
     * price views that the price callback may show again. Loading passes the item's stats so the
     * card color still reflects them, Idle and Empty pass null and get the not-working color, and
     * any other state changes nothing.
     */
    private final void showViews(WalletsViewModel.WalletItem walletItem, Function1<? super Stats, Unit> func1, Function1<? super PriceHistory, Unit> func12) {
        UiState state = walletItem.getState();
        StringBuilder append = new StringBuilder()
                .append("showViews. ")
                .append(walletItem.getWallet().nameFormatted())
                .append(" ");
        Log.d("HomeListWalletViewHold", append.append(walletItem.getState()).toString());

        if (state instanceof UiState.Ready) {
            updateState(walletItem.getState(), walletItem.getStats());
            // The displayed stats come from the Ready state itself, while the card color above was
            // decided from walletItem.getStats().
            func1.invoke(((UiState.Ready) walletItem.getState()).getStats());
            // The price data is the item's offline state; null there hides the price text and diff
            // views.
            func12.invoke(walletItem.getOfflineState());
        } else if (state instanceof UiState.Loading) {
            updateState(walletItem.getState(), walletItem.getStats());
        } else if (Intrinsics.areEqual(state, UiState.Idle.INSTANCE) || Intrinsics.areEqual(state,
                UiState.Empty.INSTANCE)) {
            updateState(walletItem.getState(), null);
        }
    }

    /**
     * Ready hides the shimmer and shows name and info; Idle shows name and failure panel; Empty
     * shows only the name; Loading runs the shimmer and hides the rest. Stats set the card color
     * only for Ready and Loading, and each handled state ends with both price groups hidden.
     */
    private final void updateState(UiState uiState, Stats stats) {
        boolean hasValidStats;
        if (uiState instanceof UiState.Ready) {
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) this.itemView.findViewById(R.id.shimmer_view_container);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "itemView.shimmer_view_container");
            setShimmerState(shimmerFrameLayout, false);
            Group group = (Group) this.itemView.findViewById(R.id.walletNameGroup);
            Intrinsics.checkNotNullExpressionValue(group, "itemView.walletNameGroup");
            setViewVisible(group, true);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(R.id.walletShortInfo);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.walletShortInfo");
            setViewVisible(constraintLayout, true);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) this.itemView.findViewById(R.id.failDataLoad);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "itemView.failDataLoad");
            setViewVisible(constraintLayout2, false);
            hasValidStats = stats != null ? hasValidStats(stats) : false;
        } else if (Intrinsics.areEqual(uiState, UiState.Idle.INSTANCE)) {
            ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) this.itemView.findViewById(R.id.shimmer_view_container);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "itemView.shimmer_view_container");
            setShimmerState(shimmerFrameLayout2, false);
            Group group2 = (Group) this.itemView.findViewById(R.id.walletNameGroup);
            Intrinsics.checkNotNullExpressionValue(group2, "itemView.walletNameGroup");
            setViewVisible(group2, true);
            ConstraintLayout constraintLayout3 = (ConstraintLayout) this.itemView.findViewById(R.id.failDataLoad);
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "itemView.failDataLoad");
            setViewVisible(constraintLayout3, true);
            ConstraintLayout constraintLayout4 = (ConstraintLayout) this.itemView.findViewById(R.id.walletShortInfo);
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "itemView.walletShortInfo");
            setViewVisible(constraintLayout4, false);
            hasValidStats = false;
        } else if (Intrinsics.areEqual(uiState, UiState.Empty.INSTANCE)) {
            ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) this.itemView.findViewById(R.id.shimmer_view_container);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout3, "itemView.shimmer_view_container");
            setShimmerState(shimmerFrameLayout3, false);
            Group group3 = (Group) this.itemView.findViewById(R.id.walletNameGroup);
            Intrinsics.checkNotNullExpressionValue(group3, "itemView.walletNameGroup");
            setViewVisible(group3, true);
            ConstraintLayout constraintLayout5 = (ConstraintLayout) this.itemView.findViewById(R.id.walletShortInfo);
            Intrinsics.checkNotNullExpressionValue(constraintLayout5, "itemView.walletShortInfo");
            setViewVisible(constraintLayout5, false);
            ConstraintLayout constraintLayout6 = (ConstraintLayout) this.itemView.findViewById(R.id.failDataLoad);
            Intrinsics.checkNotNullExpressionValue(constraintLayout6, "itemView.failDataLoad");
            setViewVisible(constraintLayout6, false);
            hasValidStats = false;
        } else if (uiState instanceof UiState.Loading) {
            ShimmerFrameLayout shimmerFrameLayout4 = (ShimmerFrameLayout) this.itemView.findViewById(R.id.shimmer_view_container);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout4, "itemView.shimmer_view_container");
            setShimmerState(shimmerFrameLayout4, true);
            Group group4 = (Group) this.itemView.findViewById(R.id.walletNameGroup);
            Intrinsics.checkNotNullExpressionValue(group4, "itemView.walletNameGroup");
            setViewVisible(group4, false);
            ConstraintLayout constraintLayout7 = (ConstraintLayout) this.itemView.findViewById(R.id.walletShortInfo);
            Intrinsics.checkNotNullExpressionValue(constraintLayout7, "itemView.walletShortInfo");
            setViewVisible(constraintLayout7, false);
            ConstraintLayout constraintLayout8 = (ConstraintLayout) this.itemView.findViewById(R.id.failDataLoad);
            Intrinsics.checkNotNullExpressionValue(constraintLayout8, "itemView.failDataLoad");
            setViewVisible(constraintLayout8, false);
            hasValidStats = stats != null ? hasValidStats(stats) : false;
        } else {
            // Unhandled states keep the current panels, background and price visibility.
            return;
        }
        applyBackground(hasValidStats);
        // Price views start hidden here; bindPrice shows them again when the Ready price callback
        // runs.
        setPriceVisibility(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * z marks the selected row, switching its layout background to the selected drawable,
     * transparent otherwise. Handlers are replaced on each bind, so a recycled holder does not
     * keep those of the wallet bound before.
     */
    public final void bind(HomeListAdapter.WalletItem walletItem, boolean z, WalletListViewHolderListener walletListViewHolderListener) {
        Intrinsics.checkNotNullParameter(walletItem, "walletItem");
        Intrinsics.checkNotNullParameter(walletListViewHolderListener, "walletListViewHolderListener");
        WalletsViewModel.WalletItem component1 = walletItem.getWallet();
        this.listener = walletListViewHolderListener;
        ((ImageView) this.itemView.findViewById(R.id.walletIcon)).setImageResource(CoinIcons.INSTANCE.iconFor(component1.getWallet().getWalletTypeName(), R.drawable.ic_unknown_coin));
        ((TextView) this.itemView.findViewById(R.id.walletName)).setText(component1.getWallet().nameFormatted());
        ((ConstraintLayout) this.itemView.findViewById(R.id.itemLayout)).setBackgroundResource(z ? R.drawable.home_item_layout_selected_backgorund : android.R.color.transparent);
        // Row click and long click go straight to the listener passed to this bind.
        this.itemView.setOnClickListener(view -> {
            bind$lambda1(walletListViewHolderListener, view);
        });
        this.itemView.setOnLongClickListener(view -> {
            return bind$lambda2(walletListViewHolderListener, view);
        });
        ((LinearLayout) this.itemView.findViewById(R.id.walletSelectButton)).setOnClickListener(view -> {
            // Selection goes through the listener field rather than the captured parameter.
            bind$lambda3(this, component1, view);
        });
        ((LinearLayout) this.itemView.findViewById(R.id.requestsButton)).setOnClickListener(view -> {
            bind$lambda4(this, component1, walletListViewHolderListener, view);
        });

        // Adapts stats delivered by showViews to bindStats, passing the wallet's ext label for
        // hashrate formatting.
        final class StatsCallback extends Lambda implements Function1 {
            StatsCallback() {
                super(1);
            }

            public final void onStats(Stats it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WalletViewHolder.showStats(WalletViewHolder.this, it, component1.getWallet().getExtLabel());
            }

            @Override
            public Object invoke(Object obj) {
                onStats((Stats) obj);
                return Unit.INSTANCE;
            }
        }

        // Adapts the price history to bindPrice; unlike the stats callback it accepts null, which
        // hides the price views.
        final class PriceCallback extends Lambda implements Function1 {
            PriceCallback() {
                super(1);
            }

            public final void onPrice(PriceHistory priceHistory) {
                WalletViewHolder.showPrice(WalletViewHolder.this, priceHistory);
            }

            @Override
            public Object invoke(Object obj) {
                onPrice((PriceHistory) obj);
                return Unit.INSTANCE;
            }
        }
        // Both callbacks are created before showViews, which invokes them directly and only for a
        // Ready state.
        showViews(component1, new StatsCallback(),
                new PriceCallback());
    }

    /**
     * Toggles only the select and requests buttons; the row's own click and long click stay
     * active.
     */
    public final void setItemClickable(boolean z) {
        ((LinearLayout) this.itemView.findViewById(R.id.walletSelectButton)).setClickable(z);
        ((LinearLayout) this.itemView.findViewById(R.id.requestsButton)).setClickable(z);
    }

    @Override
    public org.koin.core.Koin getKoin() {
        // Returns the Koin instance the default KoinComponent way; the lazy wallet service
        // resolves through it.
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}

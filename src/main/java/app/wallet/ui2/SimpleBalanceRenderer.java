/*
 * Renders the simple balance section of wallet details: the unpaid balance with an optional fiat
 * value, the unconfirmed balance, and for SOLO wallets the blocks found per day and month.
 * bindDetails fills the layout from the given stats and price and sets a click handler on the
 * balance area. A click queries the Realm for the wallet's stats history and, when there are at
 * least two rows, opens a line chart of the unpaid balance over time.
 */
package app.wallet.ui2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import com.selrotor.miningpoolmonitor.data.entity.Price;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.github.mikephil.charting.data.Entry;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.wallet.ui.ChartDialogs;
import kotlin.collections.CollectionsKt;
import app.realm.RealmExtensionsKt;
import app.util.NumberFormatter;
import app.rate.Currency;
import ui.BaseActivity;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SimpleBalanceRenderer implements WalletDetailsRenderer, KoinComponent {
    /**
     * Used only when the balance is clicked; once the Realm is closed, clicks do nothing.
     */
    private final Realm realm;

    public SimpleBalanceRenderer(Realm realm) {
        this.realm = realm;
    }

    /**
     * Static helper called from the click listener, with the renderer passed in. Chart x values
     * are offsets from the first row's lastUpdate, which is also passed as the base: rows at 1000
     * and 1600 give x 0 and 600, each with its row's unpaid balance as y.
     */
    private static final void showBalanceHistory(SimpleBalanceRenderer renderer, Wallet wallet, BaseActivity activity, View view, View clickedView) {
        if (renderer.getRealm().isClosed()) {
            return;
        }
        RealmResults<StatsDb> statsResults = RealmExtensionsKt.queryStatsWithWorkers(renderer.getRealm(), wallet.getUniqueId());
        List list = null;
        // A null query result leaves the list null, which the check below treats like no data.
        if (statsResults != null) {
            list = CollectionsKt.toList(statsResults);
        }
        // A single row is not charted; at least two are needed.
        if (list != null && !list.isEmpty() && list.size() > 1) {
            StatsDb firstStats = (StatsDb) CollectionsKt.first(list);
            long lastUpdate = firstStats != null ? firstStats.getLastUpdate() : 0L;
            // The capacity is the list's size, since the list is a Collection.
            ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                StatsDb item = (StatsDb) iterator.next();
                entries.add(new Entry((float) (item.getLastUpdate() - lastUpdate), item.getBalanceUnpaid()));
            }
            ChartDialogs.dialog.showLine(activity, entries, view.getContext().getString(R.string.balance), lastUpdate, new ChartDialogs.ValueFormatter() {
                @Override
                public String format(double value) {
                    // Chart values are formatted with four decimals.
                    return NumberFormatter.Companion.formatFloat((float)value, 4);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_details_simple_balance;
    }

    /**
     * The unconfirmed balance is visible unless it is zero or the no-data value. INVISIBLE keeps
     * its space, and its text is set either way.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindDetails(BaseActivity activity, View view, Wallet wallet, Stats stats, Price price) {
        if (view == null) {
            return;
        }
        // SOLO wallets show four decimals; all others, including a wallet with no type, show five.
        int decimals = (wallet.getType() == null ? null : wallet.getType().getPaymentType()) == PaymentOption.SOLO ? 4 : 5;
        String balanceText = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), decimals);
        ((TextView) view.findViewById(R.id.balanceUnpaid)).setText(balanceText);
        // The fiat part needs a nonzero balance, a price, and a currency name that resolves to a
        // Currency with a symbol; otherwise the plain text set above stays. With balance 2 and
        // price 3.5, the fiat value is 7 at two decimals, written after a bar with no space after
        // the symbol.
        if (stats.getBalanceUnpaid() != 0.0f && price != null) {
            String currency = price.getCurrency();
            Enum currencyEnum = null;
            try {
                // Unknown currency names are swallowed and leave no fiat part.
                currencyEnum = Enum.valueOf(Currency.class, currency);
            } catch (IllegalArgumentException ignored) {
            }
            Currency currencyType = (Currency) currencyEnum;
            String symbol = currencyType == null ? null : currencyType.getSymbol();
            if (symbol != null) {
                String fiatText = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid() * price.getPrice(), 2);
                ((TextView) view.findViewById(R.id.balanceUnpaid)).setText(balanceText + " | " + symbol + fiatText);
            }
        }
        ((TextView) view.findViewById(R.id.balanceUnconfirmed)).setVisibility(stats.getBalanceUnconfirmed() != 0.0f && stats.getBalanceUnconfirmed() != StatsDb.Companion.getNoDataFloat() ? View.VISIBLE : View.INVISIBLE);
        ((TextView) view.findViewById(R.id.balanceUnconfirmed)).setText(NumberFormatter.Companion.formatFloat(stats.getBalanceUnconfirmed(), 5));
        // The blocks section stays hidden unless the wallet is SOLO and at least one of the
        // day/month counts has data.
        if ((wallet.getType() != null ? wallet.getType().getPaymentType() : null) != PaymentOption.SOLO || (stats.getBlocksFoundDay() == StatsDb.Companion.getNoDataInt() && stats.getBlocksFoundMonth() == StatsDb.Companion.getNoDataInt())) {
            view.findViewById(R.id.blocksFoundDivider).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.blocksFoundLayout)).setVisibility(View.GONE);
        } else if (stats.getBlocksFoundDay() == StatsDb.Companion.getNoDataInt() || stats.getBlocksFoundMonth() == StatsDb.Companion.getNoDataInt()) {
            // Exactly one count has data here, so that value is shown alone and the label is
            // hidden: day 3 with the month missing shows 3.
            if (stats.getBlocksFoundDay() != StatsDb.Companion.getNoDataInt()) {
                view.findViewById(R.id.blocksFoundDivider).setVisibility(View.VISIBLE);
                ((LinearLayout) view.findViewById(R.id.blocksFoundLayout)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.blocksFoundLabel)).setVisibility(View.GONE);
                TextView blocksFoundView = (TextView) view.findViewById(R.id.blocksFoundValue);
                // Formatted with the default locale.
                String blocksFoundText = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(stats.getBlocksFoundDay())}, 1));
                blocksFoundView.setText(blocksFoundText);
            } else if (stats.getBlocksFoundMonth() != StatsDb.Companion.getNoDataInt()) {
                view.findViewById(R.id.blocksFoundDivider).setVisibility(View.VISIBLE);
                ((LinearLayout) view.findViewById(R.id.blocksFoundLayout)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.blocksFoundLabel)).setVisibility(View.GONE);
                TextView blocksFoundView = (TextView) view.findViewById(R.id.blocksFoundValue);
                String blocksFoundText = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(stats.getBlocksFoundMonth())}, 1));
                blocksFoundView.setText(blocksFoundText);
            }
        } else {
            // Both counts have data, so the label is shown and the value reads day / month, for
            // example 3 / 12.
            view.findViewById(R.id.blocksFoundDivider).setVisibility(View.VISIBLE);
            ((LinearLayout) view.findViewById(R.id.blocksFoundLayout)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.blocksFoundLabel)).setVisibility(View.VISIBLE);
            TextView blocksFoundView = (TextView) view.findViewById(R.id.blocksFoundValue);
            String blocksFoundText = String.format("%d / %d", Arrays.copyOf(new Object[]{Integer.valueOf(stats.getBlocksFoundDay()), Integer.valueOf(stats.getBlocksFoundMonth())}, 2));
            blocksFoundView.setText(blocksFoundText);
        }
        ((RelativeLayout) view.findViewById(R.id.balanceLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The history is queried when the click happens, not at bind time; binding again
                // replaces this listener.
                showBalanceHistory(SimpleBalanceRenderer.this, wallet, activity, view, clickedView);
            }
        });
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default lookup of the Koin container.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final Realm getRealm() {
        return this.realm;
    }
}

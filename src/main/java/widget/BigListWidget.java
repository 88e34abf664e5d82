/*
 * Builds the list widget that shows every active wallet in one view. buildRemoteViews reads
 * wallets from an ApiClient obtained lazily from Koin and keeps the active ones sorted by
 * formatted name. For each one it inflates an item row holding the name, the coin icon and the
 * figures written by bindStats. The ApiClient is the only shared dependency: it is resolved on
 * first use, then reused for the wallet list and for every per-wallet stats lookup.
 */
package widget;

import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import api.ApiClient;

import app.format.FormatUtils;
import app.state.CoinIcons;
import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class BigListWidget extends BaseWidget implements KoinComponent {

    private final Context context;
    private final int appWidgetId;
    /**
     * Initialized through WalletStatsLazy with no qualifier and no parameters. SYNCHRONIZED lets
     * only one thread run the Koin lookup, and later reads return the cached client.
     */
    private final Lazy<ApiClient> statsRepositoryLazy;

    public BigListWidget(Context context, int appWidgetId) {
        super(appWidgetId);
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.statsRepositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new WalletStatsLazy(this, null, null));
    }

    private ApiClient getStatsRepository() {
        return this.statsRepositoryLazy.getValue();
    }

    private void bindStats(
            RemoteViews views,
            Context context,
            Stats stats,
            String extLabel
    ) {
        // Text colour shows freshness: white for valid, updated stats, dark grey for valid stats
        // that are not updated, and the app's primary colour for null or invalid stats.
        boolean validStats = stats != null && stats.isValid();
        int textColor = ContextCompat.getColor(context, validStats
                ?
                stats.isUpdated() ? android.R.color.white : android.R.color.darker_gray
                :
                R.color.colorPrimary);
        views.setTextColor(R.id.hashrate, textColor);
        views.setTextColor(R.id.workers, textColor);
        views.setTextColor(R.id.balance, textColor);
        // Stays as the balance text when neither the total nor any extended balance is available.
        String balanceTxt = "-";
        if (stats != null && stats.isValid()) {
            // The StatsDb no-data sentinel marks a hashrate that was not reported; it is shown as
            // a dash instead of a formatted number.
            if (stats.getHashrate() == StatsDb.Companion.getNoDataFloat()) {
                views.setTextViewText(R.id.hashrate, "-");
            } else {
                views.setTextViewText(R.id.hashrate,
                        FormatUtils.INSTANCE.formatFloatWithUnit(stats.getHashrate(), extLabel));
            }
            // The total unpaid balance is preferred. Only when it equals the sentinel does the
            // first extended balance stand in, and if that list is empty the dash remains.
            if (!(stats.getBalanceUnpaid() == StatsDb.Companion.getNoDataFloat())) {
                balanceTxt = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), 5);
            } else if (!stats.getBalanceExtended().isEmpty()) {
                BalanceExtended balanceItem = CollectionsKt.firstOrNull(stats.getBalanceExtended());
                if (balanceItem != null) {
                    balanceTxt = NumberFormatter.Companion.formatFloat(balanceItem.getBalanceUnpaid(), 5);
                }
            }
            views.setTextViewText(R.id.balance, balanceTxt);
            // The workers cell shows how many entries the workers list holds.
            views.setTextViewText(R.id.workers, String.valueOf(stats.getWorkers().size()));

        } else {
            // Null or invalid stats turn all three cells into dashes, so the row shows no partial
            // figures.
            views.setTextViewText(R.id.hashrate, "-");
            views.setTextViewText(R.id.workers, "-");
            views.setTextViewText(R.id.balance, "-");
        }
    }

    @Override
    public RemoteViews buildRemoteViews() {
        Log.d("BigListWidgetViewConst", "updateAppWidget appWidgetId: " + appWidgetId);

        RemoteViews views = new RemoteViews(this.context.getPackageName(), com.selrotor.miningpoolmonitor.R.layout.widget_big_list_wallet_info);
        // Wallets are fetched again on every build instead of being cached in this widget.
        Iterable<Wallet> wallets = getStatsRepository().getWallets();
        // Inactive wallets are dropped before sorting. WalletNameComparator orders the rest by
        // nameFormatted, ascending.
        Collection<Wallet> sortedActiveWallets = CollectionsKt.sortedWith(CollectionsKt.filter(wallets, it -> it.getActive()), new WalletNameComparator<>());
        // Clears the container before rows are added, so it holds only the rows built in this
        // pass.
        views.removeAllViews(com.selrotor.miningpoolmonitor.R.id.walletsList);

        for (final Wallet wallet : sortedActiveWallets) {
            RemoteViews subView = new RemoteViews(context.getPackageName(), com.selrotor.miningpoolmonitor.R.layout.item_widget_big_list_wallet_info);

            // A blank name (empty or whitespace only) falls back to the wallet address, so every
            // row has a visible label.
            String name = StringsKt.isBlank(wallet.getName())
                    ? wallet.getAddress()
                    : wallet.getName();
            subView.setTextViewText(com.selrotor.miningpoolmonitor.R.id.walletName, name);
            subView.setImageViewResource(
                    com.selrotor.miningpoolmonitor.R.id.walletIcon,
                    CoinIcons.INSTANCE.iconFor(wallet.getTypeName(), 0)
            );

            // Stats are fetched per wallet by id; bindStats treats a null result as missing data.
            Stats stats = getStatsRepository().getStatsByWalletId(wallet.getId());
            bindStats(subView, context, stats, wallet.getExtLabel());
            Log.d("BigListWidgetViewConst", "Add wallet item. name: " + wallet.nameFormatted());

            // Rows are appended in sorted order, so the on-screen order follows the comparator.
            views.addView(com.selrotor.miningpoolmonitor.R.id.walletsList, subView);
        }

        return views;
    }

    @Override
    public Koin getKoin() {
        // Uses the KoinComponent default implementation, which supplies the Koin instance that
        // WalletStatsLazy queries.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Builds the single-wallet widget from a wallet and a stats snapshot given at construction.
 * buildRemoteViews wires two taps: one opens the wallet details screen and one broadcasts a
 * refresh for this wallet. It then sets the name and icon and lets runByBalance choose a binder.
 * Valid stats with extended balances go to bindWithoutWorkers, which hides the workers row and
 * lists up to three balances; everything else goes to bindWithWorkers, which keeps a separate
 * workers cell and shows one balance. Both binders colour text by freshness and use the StatsDb
 * no-data sentinel to hide or blank cells.
 */
package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.format.FormatUtils;
import app.state.CoinIcons;
import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.activity.details.WalletDetailsActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MediumWalletWidget extends BaseWidget {

    private final Context context;
    private final Wallet wallet;
    /**
     * Snapshot fixed for this widget instance. It may be null, which both binders treat as missing
     * data.
     */
    private final Stats stats;
    private final int appWidgetId;

    public MediumWalletWidget(Context context, int appWidgetId, Wallet wallet, Stats stats) {
        super(appWidgetId);
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.wallet = wallet;
        this.stats = stats;
    }

    /**
     * Compact layout: the worker count moves into the hashrate text, which frees the workers row,
     * and the balance cell can list several coins.
     */
    private void bindWithoutWorkers(RemoteViews views, Context context, Stats stats, String statsUnit) {
        //cleanup views from first
        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.workerLabel, View.GONE);
        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.workers, View.GONE);

        // Same colour rule as bindWithWorkers: white for valid updated stats, dark grey for valid
        // stats not updated, the primary colour otherwise.
        boolean validStats = stats != null && stats.isValid();
        int textColor = ContextCompat.getColor(context, validStats
                ?
                stats.isUpdated()
                    ?
                    android.R.color.white
                    : android.R.color.darker_gray
                :
                com.selrotor.miningpoolmonitor.R.color.colorPrimary);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.hashrate, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.balanceLabel, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.balance, textColor);

        // Assigned on every path that reaches the final setTextViewText; the branch that hides the
        // balance returns early instead.
        String balanceTxt;
        if (stats != null && stats.isValid()) {
            if (stats.getHashrate() == StatsDb.Companion.getNoDataFloat()) {
                // A sentinel hashrate hides both the value and its label, where the big list
                // widget shows a dash.
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrate, View.GONE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, View.GONE);
            } else {
                // Visibility is set in both branches, so each branch alone decides whether the
                // hashrate row shows.
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrate, View.VISIBLE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, View.VISIBLE);
                // For example, 4 workers give "(4) " followed by the hashrate formatted with the
                // wallet's unit label.
                String hashrate = "(" +  stats.getWorkers().size() + ")" + " "
                        +
                        FormatUtils.INSTANCE.formatFloatWithUnit(stats.getHashrate(), statsUnit);
                views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.hashrate, hashrate);
            }

            //bind balance
            if (!(stats.getBalanceUnpaid() == StatsDb.Companion.getNoDataFloat())) {
                // A real total unpaid balance takes priority and is shown under the generic
                // balance label from resources.
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.VISIBLE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.VISIBLE);
                views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balanceLabel,
                        context.getString(com.selrotor.miningpoolmonitor.R.string.balance));
                balanceTxt = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), 5);
            } else {
                // With no total and no extended balances, the balance row is hidden and the method
                // returns, so the balance text is not set.
                if (stats.getBalanceExtended().isEmpty()) {
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.GONE);
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.GONE);
                    return;
                } else {
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.VISIBLE);
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.VISIBLE);
                    // up to three positive balances, largest first
                    Collection<BalanceExtended> sortedBalance = CollectionsKt.filter(stats.getBalanceExtended(), it -> it.getBalanceUnpaid() > 0.0F);
                     // Zero and negative amounts were filtered out above, so only positive
                     // balances are sorted, in descending order, by BalanceUnpaidComparator.
                     sortedBalance = CollectionsKt.sortedWith(sortedBalance, new BalanceUnpaidComparator<>());
                     // take keeps at most three items. A shorter list is kept whole, and if no
                     // amount was positive the joined text is empty.
                     sortedBalance = CollectionsKt.take(sortedBalance, 3);
                    // Example: for X 3.0, Y 0, Z 1.25 and W 2.0, Y is filtered out and the result
                    // is X, W, Z. Each is formatted by BalanceLabelFormatter and joined with " |
                    // ". A limit of -1 adds no cap of its own.
                    balanceTxt  = CollectionsKt.joinToString(sortedBalance, " | ", "", "", -1, "...", BalanceLabelFormatter.INSTANCE);
                }
            }

        } else {
            // Null or invalid stats: balance and hashrate show a dash, and no visibility except
            // the workers row's is changed here.
            balanceTxt = "-";
            views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.hashrate, "-");

        }
        views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balance, balanceTxt);
    }

    /**
     * Full layout: hashrate, worker count and one balance each get their own cell, and the balance
     * label names the coin type when an extended balance is shown.
     */
    private void bindWithWorkers(RemoteViews views, Context context, Stats stats, String statsLabel) {
        boolean validStats = stats != null && stats.isValid();
        int textColor = ContextCompat.getColor(context, validStats
                ?
                stats.isUpdated()
                        ?
                        android.R.color.white
                        : android.R.color.darker_gray
                :
                com.selrotor.miningpoolmonitor.R.color.colorPrimary);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.hashrate, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.workerLabel, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.workers, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.balanceLabel, textColor);
        views.setTextColor(com.selrotor.miningpoolmonitor.R.id.balance, textColor);
        if (stats != null && stats.isValid()) {
            if (stats.getHashrate() == StatsDb.Companion.getNoDataFloat()) {
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrate, View.GONE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, View.GONE);
            } else {
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrate, View.VISIBLE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.hashrateLabel, View.VISIBLE);
                views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.hashrate,
                        FormatUtils.INSTANCE.formatFloatWithUnit(stats.getHashrate(), statsLabel));
            }

            //bind balance
          String balanceTxt ;
            // Sentinel total: the first extended balance is shown, labelled with its own type; if
            // there is none, the balance row is hidden.
            if (stats.getBalanceUnpaid() == StatsDb.Companion.getNoDataFloat()) {

                if (stats.getBalanceExtended().isEmpty()) {
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.GONE);
                    views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.GONE);
                } else {
                    // firstOrNull also returns null when the first element itself is null, and
                    // that case hides the row as well.
                    BalanceExtended balanceItem = CollectionsKt.firstOrNull(stats.getBalanceExtended());
                    if (balanceItem != null) {
                        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.VISIBLE);
                        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.VISIBLE);
                        String label = balanceItem.getType();
                        views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balanceLabel, label);
                        balanceTxt = NumberFormatter.Companion.formatFloat(balanceItem.getBalanceUnpaid(), 5);
                        views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balance, balanceTxt);
                    } else {
                        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.GONE);
                        views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.GONE);
                    }
                }
            } else {
                // A real total is shown under the generic balance label, with 5 as the precision
                // argument.
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balance, View.VISIBLE);
                views.setViewVisibility(com.selrotor.miningpoolmonitor.R.id.balanceLabel, View.VISIBLE);
                views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balanceLabel, context.getString(com.selrotor.miningpoolmonitor.R.string.balance));
                balanceTxt = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), 5);
                views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balance, balanceTxt);
            }

            // The worker count is the size of the workers list.
            views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.workers, String.valueOf(stats.getWorkers().size()));

        } else {
            // Missing or invalid stats show dashes; labels and visibilities are not changed on
            // this path.
            views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.hashrate, "-");
            views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.workers, "-");
            views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.balance, "-");
        }
    }

    /**
     * Picks the compact binder only for valid stats that carry at least one extended balance. Null
     * stats, invalid stats and stats without extended balances all go to the full binder.
     */
    private void runByBalance(Stats stats, Function0<Unit> withWorkers, Function0<Unit> withoutWorkers) {
        if (stats != null && stats.isValid() && !stats.getBalanceExtended().isEmpty()) {
            withoutWorkers.invoke();
        } else {
            withWorkers.invoke();
        }
    }

    @Override
    public RemoteViews buildRemoteViews() {
        Log.d("MediumWidgetViewConst",
                "updateAppWidget wallet: " + wallet.nameFormatted() + " uniqueId: " + wallet.getId()
                        + " appWidgetId: " + appWidgetId);

        RemoteViews views = new RemoteViews(context.getPackageName(), com.selrotor.miningpoolmonitor.R.layout.widget_medium_wallet_info);

        Intent intentOpenWalletDetails = WalletDetailsActivity.Companion.newIntent(context, wallet.getId(), true);

        // appWidgetId is the request code, so each widget instance gets its own PendingIntent even
        // though extras are not part of PendingIntent identity. With FLAG_UPDATE_CURRENT, a
        // rebuild replaces the extras, so the tap carries the current wallet id.
        PendingIntent pendingIntentOpenWalletDetails = PendingIntent
                .getActivity(context, appWidgetId, intentOpenWalletDetails, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(com.selrotor.miningpoolmonitor.R.id.rootLayout, pendingIntentOpenWalletDetails);

        // The refresh tap is a broadcast to WalletInfoWidget with the action "refreshButton" and
        // the wallet id in the "id" extra; these strings are what the receiving side gets.
        Intent intentRefresh = new Intent(context, WalletInfoWidget.class);
        intentRefresh.setAction("refreshButton");
        intentRefresh.putExtra("id", wallet.getId());
        // Reusing appWidgetId as the request code does not clash with the details tap, because
        // activity and broadcast PendingIntents are kept apart by type.
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(context, appWidgetId, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(com.selrotor.miningpoolmonitor.R.id.refreshIcon, pendingIntentRefresh);

        views.setTextViewText(com.selrotor.miningpoolmonitor.R.id.walletName, wallet.nameFormatted());

        views.setImageViewResource(
                com.selrotor.miningpoolmonitor.R.id.walletIcon,
                CoinIcons.INSTANCE.iconFor(wallet.getTypeName(), 0)
        );


        // Both callbacks close over views, stats and the wallet's unit label, and runByBalance
        // invokes exactly one of them.
        runByBalance(stats,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        bindWithWorkers(views, MediumWalletWidget.this.context, stats, wallet.getExtLabel());
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        bindWithoutWorkers(views, MediumWalletWidget.this.context, stats, wallet.getExtLabel());
                        return Unit.INSTANCE;
                    }
                });

        return views;
    }
}

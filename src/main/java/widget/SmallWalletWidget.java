package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.format.FormatUtils;
import app.state.CoinIcons;
import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.activity.details.WalletDetailsActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

/**
 * Small single-wallet widget: coin icon, hashrate and unpaid balance. A tap opens the wallet
 * details.
 */
public final class SmallWalletWidget extends BaseWidget {

    private final Context context;
    private final Wallet wallet;
    private final Stats stats;

    public SmallWalletWidget(Context context, int appWidgetId, Wallet wallet, Stats stats) {
        super(appWidgetId);
        this.context = context;
        this.wallet = wallet;
        this.stats = stats;
    }

    @Override
    public RemoteViews buildRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_small_wallet_info);

        // Same per-widget request code as MediumWalletWidget, so each widget keeps its wallet id.
        Intent intentOpenWalletDetails = WalletDetailsActivity.Companion.newIntent(context, wallet.getId(), true);
        views.setOnClickPendingIntent(R.id.rootLayout,
                PendingIntent.getActivity(context, getAppWidgetId(), intentOpenWalletDetails, PendingIntent.FLAG_UPDATE_CURRENT));
        views.setImageViewResource(R.id.walletIcon, CoinIcons.INSTANCE.iconFor(wallet.getTypeName(), 0));

        String hashrate = "-";
        String balance = "-";
        if (stats != null && stats.isValid()) {
            if (stats.getHashrate() != StatsDb.Companion.getNoDataFloat()) {
                hashrate = FormatUtils.INSTANCE.formatFloatWithUnit(stats.getHashrate(), wallet.getExtLabel());
            }
            if (stats.getBalanceUnpaid() != StatsDb.Companion.getNoDataFloat()) {
                balance = NumberFormatter.Companion.formatFloat(stats.getBalanceUnpaid(), 5);
            }
        }
        views.setTextViewText(R.id.hashrate, hashrate);
        views.setTextViewText(R.id.balance, balance);
        return views;
    }
}

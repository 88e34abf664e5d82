/*
 * Holds the state behind wallet-based widget configuration: the stored wallet list, a one-shot
 * event for a wallet that needs the ad dialog, and a one-shot event carrying the id of a finished
 * widget. onWalletChosen routes a choice straight to completeWidget for monthly subscribers and to
 * walletSelected for everyone else. completeWidget saves the widget info, starts its first update
 * through WidgetUpdater, and only then posts widgetAdded, which ends the activity. Each LiveData
 * is a read-only view of a private mutable one.
 */
package app.widget.configure;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ads.AdsManager;

import app.subscription.PurchaseUtilsKt;
import app.subscription.SubscriptionManager;
import app.util.SingleEvent;

import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.widgets.WidgetInfo;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import api.ApiClient;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import updater.WidgetUpdater;

public final class WidgetWalletViewModel extends ViewModel {
    private final Context context;
    private final SubscriptionManager subscriptionManager;
    private final AdsManager ads;
    private final ApiClient dbDataSource;
    private final MutableLiveData<List<Wallet>> walletsMutable;
    private final LiveData<List<Wallet>> wallets;
    private final MutableLiveData<SingleEvent<Wallet>> walletSelectedMutable;
    private final LiveData<SingleEvent<Wallet>> walletSelected;
    private final MutableLiveData<SingleEvent<Integer>> widgetAddedMutable;
    private final LiveData<SingleEvent<Integer>> widgetAdded;
    private final WidgetsManager widgetsManager;

    public WidgetWalletViewModel(Context context, WidgetsManager widgetsManager, ApiClient dbDataSource, SubscriptionManager subscriptionManager, AdsManager ads) {

        this.context = context;
        this.widgetsManager = widgetsManager;
        this.dbDataSource = dbDataSource;
        this.subscriptionManager = subscriptionManager;
        this.ads = ads;
        walletsMutable = new MutableLiveData<>();
        wallets = walletsMutable;
        walletSelectedMutable = new MutableLiveData<>();
        walletSelected = walletSelectedMutable;
        widgetAddedMutable = new MutableLiveData<>();
        widgetAdded = widgetAddedMutable;
    }

    public final LiveData<SingleEvent<Wallet>> getWalletSelected() {
        return walletSelected;
    }

    public final LiveData<SingleEvent<Integer>> getWidgetAdded() {
        return widgetAdded;
    }

    public final LiveData<List<Wallet>> getWallets() {
        return wallets;
    }

    public final void loadWallets() {
        // Loads only while no value is set, so a recreated activity reuses the list; if getWallets
        // returns null, the value stays unset and the next call reads again.
        if (wallets.getValue() == null) {
            // setValue runs synchronously, so this must be called on the main thread.
            walletsMutable.setValue(dbDataSource.getWallets());
        }
    }

    public final RewardedVideoAd loadRewardedAd(String rewardedVideoAds, Function0<Unit> closed, Function0<Unit> rewarded) {
        return ads.showRewardedVideo(rewardedVideoAds, closed, rewarded);
    }

    public final void setActivity(Activity activity) {
        widgetsManager.setActivity(activity);
    }

    public final void clearActivity() {
        widgetsManager.setActivity(null);
    }

    public final void onWalletChosen(int appWidgetId, WidgetsManager.WidgetType widgetType, Wallet wallet) {
            // Subscribers skip the ad; everyone else gets the wallet wrapped in a one-shot event
            // for the dialog.
            if (PurchaseUtilsKt.hasMonthlyPurchase(subscriptionManager.getPurchases())) {
                completeWidget(appWidgetId, widgetType, wallet.getId());
            } else {
                walletSelectedMutable.setValue(new SingleEvent<>(wallet));
            }
        }

    public final void completeWidget(int appWidgetId, WidgetsManager.WidgetType widgetType, String walletId) {
        // Order matters: startWidgetUpdate reads the wallet id back from the info just saved, and
        // the event is posted last so the activity finishes only after the widget has been set up.
        addWidgetInfo(widgetType, appWidgetId, walletId);
        startWidgetUpdate(appWidgetId, widgetType);
        widgetAddedMutable.setValue(new SingleEvent(Integer.valueOf(appWidgetId)));
    }

    private final void addWidgetInfo(WidgetsManager.WidgetType widgetType, int appWidgetId, String walletId) {
        widgetsManager.saveWidgetInfo(new WidgetInfo(walletId, appWidgetId, widgetType));
    }

    private final void startWidgetUpdate(int appWidgetId, WidgetsManager.WidgetType widgetType) {
        // Reads the id back from WidgetsManager instead of using the caller's value; when none is
        // found, the update is skipped.
        String walletIdForWidget = widgetsManager.getWalletIdForWidget(appWidgetId, widgetType);
        if (walletIdForWidget != null) {
            WidgetUpdater.Companion.update(context, dbDataSource, widgetsManager, walletIdForWidget, appWidgetId, widgetType);
        }
    }
}

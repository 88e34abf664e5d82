/*
 * Backs widget configuration that needs no wallet choice: it reports whether ads apply, shows
 * rewarded videos, and registers and draws a widget. addWidget saves the widget's info under a
 * fixed group id and then asks WidgetsManager to build and push its view. setActivity and
 * clearActivity lend WidgetsManager the current activity.
 */
package app.widget.configure;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ads.AdsManager;

import app.subscription.PurchaseUtilsKt;
import app.subscription.SubscriptionManager;
import app.util.SingleEvent;

import com.selrotor.miningpoolmonitor.widgets.WidgetInfo;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import widget.Widget;

public final class WidgetConfigureViewModel extends ViewModel {
    private final SubscriptionManager subscriptionManager;
    private final WidgetsManager widgetsManager;
    private final AdsManager ads;
    private final MutableLiveData<SingleEvent<Boolean>> adsEnabledMutable;
    private final LiveData<SingleEvent<Boolean>> adsEnabled;

    public WidgetConfigureViewModel(WidgetsManager widgetsManager, AdsManager ads, SubscriptionManager subscriptionManager) {
        this.widgetsManager = widgetsManager;
        this.ads = ads;
        this.subscriptionManager = subscriptionManager;
        adsEnabledMutable = new MutableLiveData<>();
        // Exposed read-only so that only this class posts values.
        adsEnabled = adsEnabledMutable;
    }

    public final LiveData<SingleEvent<Boolean>> getAdsEnabled() {
        return adsEnabled;
    }

    public final void refreshAdsState() {
        // Posts true when no monthly purchase is found among the subscription purchases and false
        // when one is; each call posts a new one-shot event.
        adsEnabledMutable.setValue(new SingleEvent(Boolean.valueOf(!PurchaseUtilsKt.hasMonthlyPurchase(subscriptionManager.getPurchases()))));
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

    public final void addWidget(int appWidgetId, WidgetsManager.WidgetType widgetType) {
        // Info is saved before the view is built, so the widget's record exists when
        // createWidgetView runs.
        addWidgetInfo(widgetType, appWidgetId);
        updateWidget(appWidgetId, widgetType);
    }

    private final void addWidgetInfo(WidgetsManager.WidgetType widgetType, int appWidgetId) {
        // Puts the fixed string group_widget_wallet_id where WidgetWalletViewModel puts a wallet
        // id.
        widgetsManager.saveWidgetInfo(new WidgetInfo("group_widget_wallet_id", appWidgetId, widgetType));
    }

    private final void updateWidget(int appWidgetId, WidgetsManager.WidgetType widgetType) {
        Widget widget = widgetsManager.createWidgetView(widgetType, appWidgetId, null, null);
        // A null view means nothing is pushed to the widget host.
        if (widget != null) {
            widgetsManager.updateAppWidget(widget);
        }
    }
}
